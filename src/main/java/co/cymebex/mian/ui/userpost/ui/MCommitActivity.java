/*
 * Lists the user's own comments page by page, opens the post behind a tapped comment, and deletes
 * a comment after a long-press confirmation. netLoad sends a paged request tagged 2004, and
 * deleteUserComment sends one tagged 6005. The base class delivers the replies to onSucceedV2 or
 * onFailedV2, which switch on that tag. The fields blean, page and position carry state from each
 * request to its reply, so requests must go through those two methods for the handlers to read the
 * right values. listdata is shared with the adapter, which is redrawn after each change.
 */
package co.cymebex.mian.ui.userpost.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.userpost.adapter.MCommitAdapter;
import co.cymebex.mian.ui.userpost.bean.DeleteUserCommentModel;
import co.cymebex.mian.ui.userpost.bean.MyCommentModel;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.widget.LCDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的评论
 */
public class MCommitActivity extends ActivitySupport {
    private MCommitAdapter mCommitAdapter;
    private List<MyCommentModel.DataBean.ListBean> listdata;
    @BindView(R.id.list_item)
    ListView listItem;
    /**
     * Next page to ask for. A refresh resets it to 1 and each successful 2004 reply advances it,
     * so after the first load it is 2 and a load-more asks for page 2.
     */
    private int page = 1;
    /**
     * True when the latest list request was a refresh. The reply handlers read it to choose
     * between replacing and appending rows.
     */
    boolean blean;
    LCDialog lcDialog, lDialog;
    /**
     * Row index saved by deleteUserComment so the 6005 reply knows which entry to remove.
     */
    int position;
    @BindView(R.id.refreshView)
    SmartRefreshLayout refreshView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mcommit);
        ButterKnife.bind(this);
        setCtenterTitle(R.string.mcommit);
        initView();
    }

    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        // Adds an interface name to the bundle before the base class handles it.
        bundle.putString("interfacename", "zt_mine_community_mint_comment");
        return super.getBehaviour(bundle);
    }

    private void initView() {
        refreshView = (SmartRefreshLayout) findViewById(R.id.refreshView);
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
        // The same list instance is handed to the adapter, so later clear, addAll and remove calls
        // change what the list view shows once notifyDataSetChanged runs.
        listdata = new ArrayList<>();

        mCommitAdapter = new MCommitAdapter(context, listdata);
        listItem.setAdapter(mCommitAdapter);
        listItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, PostDesActivity.class);
                // The post and topic ids are passed to the detail screen as strings built by
                // concatenation.
                intent.putExtra("post_id", listdata.get(position).getPostid()+"");
                intent.putExtra("topicid",listdata.get(position).getTopicid()+"");
                startActivity(intent);
            }
        });
        listItem.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Nothing in this class assigns lcDialog, so this block runs on each long press.
                // It builds a new dialog whose delete listener captures that press's position.
                if (lcDialog == null) {
                    View view1 = LayoutInflater.from(context).inflate(R.layout.layout_logout, null);
                    lDialog = new LCDialog(context, R.style.PgDialog, view1);
                    TextView title = (TextView) view1.findViewById(R.id.title);
                    TextView affirm = (TextView) view1.findViewById(R.id.affirm);
                    TextView cancel = (TextView) view1.findViewById(R.id.cancel);
                    // The view with id affirm is labelled "否" and only closes the dialog. The view
                    // with id cancel is labelled "是" and runs the delete.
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
                            // The comment id comes from the row at the captured position and is
                            // sent as text.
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

    private void deleteUserComment(String id, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("commentid", id);
        // Stored before the request goes out, because the success reply carries only the tag 6005
        // and not the row.
        this.position = position;
        request(6005, HttpIntent
                .getInstance().netPostParams(map, UrlConfig.DELETE_USER_COMMENT,
                        getContext()), true, true, DeleteUserCommentModel.class);
    }


    /**
     * The parameter says whether to reload from page 1 (true) or fetch the next page (false). Both
     * ask for 10 rows.
     */
    public void netLoad(boolean blean) {
        if (blean) {
            page = 1;
        }
        this.blean = blean;
        Map map = new HashMap();
        map.put("page", page + "");
        map.put("pagesize", "10");
        request(2004, HttpIntent
                .getInstance().netPostParams(map, UrlConfig.MY_COMMENT,
                        getContext()), true, true, MyCommentModel.class);
    }

    @Override
    public void onSucceedV2(int what, Object result) {
        super.onSucceedV2(what, result);
        switch (what) {
            case 2004:
                MyCommentModel model = (MyCommentModel) result;
                // Each retry listener calls netLoad with the blean value current at the moment it
                // is clicked.
                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        netLoad(blean);
                    }
                });
                // A refresh replaces the rows or, on an empty first page, clears them and turns on
                // the no-data state. A load-more appends whatever came back, even an empty page.
                if (blean) {
                    refreshView.finishRefresh(true);
                    if (model.getData().getList().size() > 0) {
                        noData(false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                netLoad(blean);
                            }
                        });
                        listdata.clear();
                        listdata.addAll(model.getData().getList());
                    } else {
                        noData(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                netLoad(blean);
                            }
                        });
                        listdata.clear();
                    }
                } else {
                    refreshView.finishLoadmore(true);
                    listdata.addAll(model.getData().getList());
                }
                // Runs in both modes. A refresh sets page to 1 and this reply makes it 2; a
                // load-more then fetches page 2 and leaves page at 3.
                page++;

                mCommitAdapter.notifyDataSetChanged();
                break;
            case 6005:
                showToastSuccess("删除成功");
                // Removes the row at the index saved in deleteUserComment; the list is not
                // reloaded from the server.
                listdata.remove(position);
                mCommitAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        // Only list failures are handled here. page is not advanced, so a retry asks for the same
        // page again.
        switch (what) {
            case 2004:
                BaseModel baseModel = (BaseModel) model;
                // A failed refresh shows the network-error view with a retry only when the error
                // code is the string "404". Other codes, and every failed load-more, show the
                // server's error message as a toast.
                if (blean) {
                    refreshView.finishRefresh(false);
                    //显示网络异常
                    if ("404".equals(baseModel.getErrorCode())) {
                        netError(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                netLoad(blean);
                            }
                        });
                    } else {
                        showToastFiled(baseModel.getErrorMessage());
                    }
                } else {
                    refreshView.finishLoadmore(false);
                    showToastFiled(baseModel.getErrorMessage());
                }
                break;
        }
    }
}
