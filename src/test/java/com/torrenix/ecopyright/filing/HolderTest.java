package com.torrenix.ecopyright.filing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.WorksCenter;
import com.torrenix.ecopyright.model.works.WorksType;
import com.torrenix.ecopyright.ui.works.WorksAuthorAddActivity;
import com.torrenix.ecopyright.ui.works.WorksFilingActivity;
import com.torrenix.ecopyright.widget.EditViewItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: a copyright holder is added from the filing form, filed with the work, edited and removed. */
public class HolderTest extends FilingTest {

    @Test
    public void holderIsAddedFiledEditedAndRemoved() {
        login(true);
        WorksFilingActivity filing = start(WorksFilingActivity.class, uploadText("将进酒"));
        // The container where holder tags appear; every add, rename and removal is checked here.
        View authors = filing.findViewById(R.id.author_ll);
        withText(filing.getWindow().getDecorView(), "添加").performClick();
        // The intent is kept because the result must be paired with this request.
        Intent add = startedIntent(filing, WorksAuthorAddActivity.class);

        WorksAuthorAddActivity author = start(WorksAuthorAddActivity.class, add);
        assertTrue(author.findViewById(R.id.txt_uname).isShown());
        type(author, R.id.txt_uname, "李白");
        type(author, R.id.idno, "110101199001011234");
        // pick accepts the province and city offered by default, which must be Beijing for both.
        pick(author, R.id.province, "北京市");
        pick(author, R.id.city, "北京市");
        save(author);
        // Delivering the result adds a tag; withText returns it for the later edit.
        shadowOf(filing).receiveResult(add, Activity.RESULT_OK, shadowOf(author).getResultIntent());
        View tag = withText(authors, "李白");

        FilingFormTest.fill(filing, "文字作品", "将进酒", "乐府");
        FilingFormTest.submit(filing);
        payDialog();
        Request detail = new Request();
        detail.put("works_id", FilingFormTest.myWorks().get(0).works_id);
        // The filed work's detail carries the holder's name, so the holder was saved with the
        // work.
        assertEquals("李白", WorksCenter.myworksDetail(detail.getRequest()).toBlocking().single().getData().getWorks().realname);

        // The pay dialog from the filing is dismissed so that the tag tap reaches the form.
        ShadowDialog.getLatestDialog().dismiss();
        tag.performClick();
        Intent edit = startedIntent(filing, WorksAuthorAddActivity.class);
        WorksAuthorAddActivity editor = start(WorksAuthorAddActivity.class, edit);
        // The edit form fills its fields asynchronously from the tag's data, so the test waits for
        // the name.
        waitFor(() -> "李白".equals(text(editor, R.id.txt_uname)));
        assertEquals("110101199001011234", text(editor, R.id.idno));
        assertEquals("北京市", ((EditViewItem) editor.findViewById(R.id.province)).getChoose().getText().toString());
        type(editor, R.id.txt_uname, "李太白");
        save(editor);
        shadowOf(filing).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        // The renamed tag replaces the old one; tapping it opens the form once more, this time for
        // removal.
        withText(authors, "李太白").performClick();

        Intent remove = startedIntent(filing, WorksAuthorAddActivity.class);
        WorksAuthorAddActivity remover = start(WorksAuthorAddActivity.class, remove);
        withText(remover.getWindow().getDecorView(), "删除").performClick();
        shadowOf(filing).receiveResult(remove, Activity.RESULT_OK, shadowOf(remover).getResultIntent());
        // The delete result removes the tag entirely.
        assertNull(withText(authors, "李太白"));
    }

    @Test
    public void formRulesOfTheHolder() {
        // The holder form works without verification because nothing is filed here.
        login(false);
        WorksAuthorAddActivity author = start(WorksAuthorAddActivity.class);
        author.findViewById(R.id.city).performClick();
        // City depends on province, so choosing a city first is refused with a toast.
        waitForToast("请先选择省份");

        author.findViewById(R.id.user_type).performClick();
        tapInDialog("企业");
        // Choosing an enterprise holder switches the ID type to the credit code.
        assertEquals("统一社会信用代码", ((EditViewItem) author.findViewById(R.id.id_type)).getChoose().getText().toString());

        author.findViewById(R.id.txt_country).performClick();
        tapInDialog("其他");
        assertTrue(author.findViewById(R.id.ll_country).isShown());
        withText(author.getWindow().getDecorView(), "保存").performClick();
        // With "其他" chosen the country name field shows and becomes required, so saving it empty
        // is refused.
        waitForToast("请输入国家名称");
    }

    @Test
    public void aStoredProvinceOffersItsOwnCities() {
        login(false);
        WorksType.VerifyData stored = new WorksType.VerifyData();
        stored.country = "中国";
        stored.province = "四川省";
        stored.city = "绵阳市";
        WorksAuthorAddActivity author = start(WorksAuthorAddActivity.class, new Intent().putExtra("DATA", stored));
        // With a stored province, the city picker offers that province's cities, so confirming
        // without scrolling yields one of them rather than the Beijing default.
        pick(author, R.id.city, "成都市");
    }

    private static void pick(Activity activity, int id, String expected) {
        activity.findViewById(id).performClick();
        // "完成" confirms whatever the picker currently shows, without scrolling.
        tapInDialog("完成");
        assertEquals(expected, ((EditViewItem) activity.findViewById(id)).getChoose().getText().toString());
    }

    private static void save(WorksAuthorAddActivity author) {
        withText(author.getWindow().getDecorView(), "保存").performClick();
        // The form finishes only after its checks pass and its result is set, so waiting on
        // isFinishing makes the result intent ready for receiveResult.
        waitFor(author::isFinishing);
    }
}
