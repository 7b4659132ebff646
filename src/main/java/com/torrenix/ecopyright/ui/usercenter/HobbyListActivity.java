/*
 * Shows every tag from the launching Intent in a three-column grid, with each tag marked selected
 * when it appears in the comma-separated interest extra. Tapping a tag's title toggles it, and at
 * most five tags can be selected at once. The title bar's right button joins the selected names
 * with commas, returns them as extra "DATA" with RESULT_OK and closes.
 */
package com.torrenix.ecopyright.ui.usercenter;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.adapter.HobbyAdapter;
import com.torrenix.ecopyright.base.BaseActivity;
import com.torrenix.ecopyright.model.Hobby;
import com.torrenix.ecopyright.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 爱好列表
 */
public class HobbyListActivity extends BaseActivity {

    /**
     * allTags supplies every tag shown, from extra "DATA". interest is the comma-separated
     * list of tags already chosen. Both extras must be present, since initHobbies reads both.
     */
    private List<String> allTags;
    private HobbyAdapter adapter;
    private String interest;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hobby_list;
    }

    @Override
    public void initView() {
        setTitle("爱好");
        allTags = getIntent().getStringArrayListExtra("DATA");
        interest = getIntent().getStringExtra("interest");

        // Three columns, matching the (pos + 1) % 3 test in the item decoration below.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new HobbyAdapter();
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getChildAdapterPosition(view);
                // Every item gets 10dp on its left and bottom.
                outRect.left = DensityUtils.dp2px(HobbyListActivity.this, 10);
                outRect.bottom = DensityUtils.dp2px(HobbyListActivity.this, 10);

                // Only the last column, at positions 2, 5, 8 and so on, also gets 10dp on its
                // right; for example, pos 5 gives (5 + 1) % 3 = 0.
                if ((pos + 1) % 3 == 0) {
                    outRect.right = DensityUtils.dp2px(HobbyListActivity.this, 10);
                }
            }
        });

        // Clicks on child views go to onHobbyClick along with the item position.
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> onHobbyClick(quickAdapter, view, position));
        getTitleBar().setRightButtonText("确定");
        initHobbies();
    }

    /**
     * The selection count is checked only when a tag is being turned on, and turning one off
     * always works. Example: with five tags selected, tapping a sixth shows the toast and leaves
     * it off.
     */
    void onHobbyClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.txt_title: {
                Hobby hobby = (Hobby) this.adapter.getItem(position);
                if (!hobby.isSel()) {//本次是选中，检查是否超过5个
                    int count = 0;
                    List<Hobby> hobbies = this.adapter.getData();
                    for (Hobby h : hobbies) {
                        if (h.isSel()) {
                            count += 1;
                        }
                    }
                    if (count == 5) {
                        showToast("最多可选5个标签");
                        break;
                    }
                }

                hobby.setSel(!hobby.isSel());
                // Only the tapped item is redrawn.
                this.adapter.notifyItemChanged(position);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onRightButtonClick() {
        super.onRightButtonClick();
        List<Hobby> hobbies = adapter.getData();
        // Selected names are added in list order, each followed by a comma.
        StringBuilder sb = new StringBuilder();
        for (Hobby hobby : hobbies) {
            if (hobby.isSel()) {
                sb.append(hobby.getName());
                sb.append(",");
            }
        }
        String result = "";
        // "a,c," becomes "a,c"; with nothing selected, the result stays empty.
        if (!TextUtils.isEmpty(sb)) {
            result = sb.substring(0, sb.length() - 1);
        }

        Intent data = new Intent();
        data.putExtra("DATA", result);
        setResult(RESULT_OK, data);
        finish();
    }

    void initHobbies() {
        // The list follows the order of allTags, and an item is marked selected when it
        // appears in interest.
        String[] arr = interest.split(",");
        List<Hobby> data = new ArrayList<>();
        for (String item : allTags) {
            boolean isSel = false;
            for (String interest : arr) {
                if (interest.equals(item)) {
                    isSel = true;
                    break;
                }
            }
            data.add(new Hobby(item, isSel));
        }
        // setNewData replaces whatever items the adapter held before.
        adapter.setNewData(data);
    }
}
