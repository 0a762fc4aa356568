/*
 * Shows the user's own comments in a paged, pull-to-refresh list. onCreate binds views and
 * registers the error layout, then initView wires refresh and load-more to netLoad and runs a
 * first refresh. netLoad asks HttpMethods for one page of ten comments, and its subscriber
 * replaces or extends listdata and advances page, the counter shared by both load paths. Tapping a
 * row opens InterlocutionDesActivity for that comment's post. Long-pressing opens a confirm dialog
 * whose yes button calls deleteUserComment, which removes the row once the server reports success.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.adapter.MCommitAdapter;
import co.cymebex.mian.bean.DeleteUserCommentModel;
import co.cymebex.mian.bean.MyCommentModel;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.utils.ActivityErrorUtils;
import com.mireren.utils.ToastUtil;
import com.mireren.widget.LCDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述 我的评论列表
 */
public class MCommitActivity extends ActivitySupport {


    @InjectView(R.id.list_item)
    ListView listItem;
    @InjectView(R.id.refresh_view)
    SmartRefreshLayout refreshView;
    @InjectView(R.id.error)
    RelativeLayout error;
    /**
     * The long-click listener tests lcDialog for null but builds and shows lDialog.
     */
    LCDialog lcDialog;
    LCDialog lDialog;
    /**
     * Next page number to request, starting at 1; a refresh resets it to 1 and each successful
     * load advances it by one.
     */
    private int page = 1;
    private List<MyCommentModel.DataBean.ListBean> listdata;
    private MCommitAdapter mCommitAdapter;
    private ActivityErrorUtils activityErrorUtils;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mcommit);
        ButterKnife.inject(this);
        // Registers the error layout with the shared ActivityErrorUtils before initView triggers
        // the first load, whose callbacks toggle it through netError and NoDate.
        activityErrorUtils = ActivityErrorUtils.getInstance();
        activityErrorUtils.initNetStatus(error,context );
        setCtenterTitle(R.string.mcommit);
        initView();
    }

    private void initView() {
        refreshView = (SmartRefreshLayout) findViewById(R.id.refresh_view);
        // Pull-down refresh restarts from page 1 and load-more fetches the next page, both through
        // netLoad.
        refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                netLoad(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                netLoad(true);
            }
        });
        // listdata is the adapter's backing list, so later code changes it in place and calls
        // notifyDataSetChanged instead of replacing it.
        listdata = new ArrayList<>();
        mCommitAdapter = new MCommitAdapter(context, listdata);
        listItem.setAdapter(mCommitAdapter);
        listItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, InterlocutionDesActivity.class);
                // The post id is turned into a String for the postid extra.
                intent.putExtra("postid", listdata.get(position).getPostid() + "");
                startActivity(intent);
            }
        });
        listItem.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // The dialog's click listeners capture the position of the long press during which
                // the dialog is built.
                if (lcDialog == null) {
                    View inflate = LayoutInflater.from(context).inflate(R.layout.layout_logout, null);
                    lDialog = new LCDialog(context,
                            R.style.PgDialog, inflate);
                    TextView title = (TextView) inflate.findViewById(R.id.title);
                    TextView affirm = (TextView) inflate.findViewById(R.id.affirm);
                    TextView cancel = (TextView) inflate.findViewById(R.id.cancel);
                    // The affirm view is labelled No and only dismisses; the cancel view is
                    // labelled Yes and performs the delete, so the id names are the reverse of
                    // their roles.
                    affirm.setText("否");
                    cancel.setText("是");
                    affirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (lDialog.isShowing()) {
                                lDialog.dismiss();
                            }
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (lDialog.isShowing()) {
                                lDialog.dismiss();
                            }
                            // The dialog closes first; the row itself is removed only after the
                            // server reports success.
                            deleteUserComment(listdata.get(position).getId() + "", position);
                        }
                    });
                    title.setText("是否删除该条评论？");
                }
                if (!lDialog.isShowing()) {
                    lDialog.show();
                }
                // Returning true consumes the long press, so the ordinary item click does not also
                // fire.
                return true;
            }
        });

        netLoad(true);
    }
    /**
     * 删除评论
     * */
    private void deleteUserComment(String id, final int position) {
        // The comment id is sent as commentid; position is the listdata index to drop on success.
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("commentid", id);
        ProgressSubscriber<DeleteUserCommentModel> progressSubscriber = new ProgressSubscriber<DeleteUserCommentModel>(context) {
            @Override
            public void onSuccess(DeleteUserCommentModel deleteUserCommentModel) {
                super.onSuccess(deleteUserCommentModel);
                ToastUtil.showShort(context, "删除成功");
                // Removal is by index, so it relies on position still pointing at the same row as
                // when the dialog opened.
                listdata.remove(position);
                mCommitAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().deleteUserComment(progressSubscriber, stringStringMap,context );
    }

    public void netLoad(final boolean isRefresh) {
        // Example: a refresh sends page=1 and, on success, leaves page at 2; the next load-more
        // sends page=2 and leaves 3. A failed load leaves page unchanged, so a retry asks for the
        // same page.
        if (isRefresh) {
            page = 1;
        }
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("page", page + "");
        // Page size is fixed at ten rows per request.
        stringMap.put("pagesize", "10");
        ProgressSubscriber<MyCommentModel> progressSubscriber = new ProgressSubscriber<MyCommentModel>(context) {
            @Override
            public void onSuccess(MyCommentModel myCommentModel) {
                super.onSuccess(myCommentModel);
                // Any successful response hides the network-error view first.
                activityErrorUtils.netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                if (isRefresh) {
                    refreshView.finishRefresh(true);
                    // An empty refresh shows the no-data view and clears the existing rows.
                    if (myCommentModel.getData().getList().size() > 0) {
                        activityErrorUtils.NoDate(false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        listdata.clear();
                        listdata.addAll(myCommentModel.getData().getList());
                    } else {
                        listdata.clear();
                        activityErrorUtils.NoDate(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }

                } else {
                    refreshView.finishLoadmore(true);
                    // Load-more appends without a size check, so an empty page adds nothing but
                    // still advances page.
                    listdata.addAll(myCommentModel.getData().getList());
                }
                // page advances after every success, including an empty refresh.
                page++;
                mCommitAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                // Each path ends its own spinner with false so the refresh layout leaves its
                // loading state.
                if (isRefresh) {
                    refreshView.finishRefresh(false);
                    // Only a refresh failing with error code 404 shows the network-error view;
                    // other refresh errors and every load-more error just show a toast, keeping
                    // the rows already loaded.
                    if ("404".equals(baseModel.getErrorCode())) {
                        activityErrorUtils.netError(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    } else {
                        ToastUtil.showShort(context, baseModel.getErrorMessage());
                    }

                } else {
                    refreshView.finishLoadmore(false);
                    ToastUtil.showShort(context, baseModel.getErrorMessage());
                }
            }
        };
        // The outcome of this request arrives through the subscriber's onSuccess and onError
        // callbacks defined above.
        HttpMethods.getInstance().myComment(progressSubscriber, stringMap,context );
    }

}
