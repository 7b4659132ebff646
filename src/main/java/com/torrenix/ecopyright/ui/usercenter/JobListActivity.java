/*
 * Shows job titles grouped under section headers in a three-column grid and returns the one the
 * user taps. initView reads the group list from the launching intent and flattens each group into
 * one header entry followed by its job entries. It hands these to the section adapter and adds an
 * item decoration that spaces each entry by its distance from the header before it. Tapping a job
 * entry puts its text in the result intent under "DATA" with RESULT_OK and closes the screen.
 */
package com.torrenix.ecopyright.ui.usercenter;

import timber.log.Timber;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.adapter.JobSectionAdapter;
import com.torrenix.ecopyright.base.BaseActivity;
import com.torrenix.ecopyright.model.JobSection;
import com.torrenix.ecopyright.model.usercenter.JobList;
import com.torrenix.ecopyright.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class JobListActivity extends BaseActivity 
	{
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	/**
	 * Holds the flattened header-and-job entries; the decoration and the click handler both read
	 * entries back from it by adapter position.
	 */
	private JobSectionAdapter adapter;
	private List<JobList> jobLists;
	
	@Override
	public int getLayoutId()
		{
		return R.layout.activity_job_list;
		}

	@Override
	public void initView()
		{
		setTitle("职业");
		// The caller must put a list of JobList under "DATA"; the loop further down iterates it
		// with no null check.
		jobLists = (List) getIntent().getSerializableExtra("DATA");
		recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
		// The decoration reads adapter, which is assigned further down; it only runs when items
		// are laid out, and that happens after setAdapter.
		recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
				{
				super.getItemOffsets(outRect, view, parent, state);
				int position = parent.getChildAdapterPosition(view);
				if (position == 0)
					{
					outRect.top = DensityUtils.dp2px(JobListActivity.this, 10);
					}
				Timber.d("position->%d", position);
				JobSection sec = (JobSection) adapter.getItem(position);
				Timber.d("sec->%s", sec.header);
				// items without a header count towards the current row of three, from their own header
				if (TextUtils.isEmpty(sec.header))
					{
					outRect.left = DensityUtils.dp2px(JobListActivity.this, 10);
					columnIndex = 1;
					// Walks back to the nearest header entry; each group built below starts with
					// one, so the walk always stops. Example: a header at 4 and a job at 7 give
					// columnIndex 3.
					while (!((JobSection) adapter.getItem(position - columnIndex)).isHeader)
						{
						columnIndex++;
						}
					}
				else
					{
					columnIndex = 0;
					}
				outRect.bottom = DensityUtils.dp2px(JobListActivity.this, 10);
				// Headers (0) get right spacing, and so does every third job after a header (3, 6,
				// ...); in the example above, the job at 7 does.
				if (columnIndex % 3 == 0)
					{
					outRect.right = DensityUtils.dp2px(JobListActivity.this, 10);
					}
				}
			});
		List<JobSection> datas = new ArrayList<>();
		for (JobList group : jobLists)
			{
			datas.add(new JobSection(true, group.getName()));
			for (String job : group.getList())
				{
				datas.add(new JobSection(job));
				}
			}
		adapter = new JobSectionAdapter(R.layout.adapter_job, R.layout.adapter_section_head, datas);
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener(this::onJobSelected);

		}

	void onJobSelected(BaseQuickAdapter adapter, View v, int position)
		{
		// Header taps do nothing; only job entries end the screen with a result.
		JobSection sec = (JobSection) this.adapter.getItem(position);
		if (!sec.isHeader)
			{
			Intent intent = new Intent();
			intent.putExtra("DATA", sec.t);
			setResult(Activity.RESULT_OK, intent);
			finish();
			}
		}
	
	/**
	 * The item's place after its section's header, counted again on each decoration call; 0 on a
	 * header item.
	 */
	int columnIndex = 0;

	}
