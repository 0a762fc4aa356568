/*
 * Shows fixed release notes. The screen title is one of two labels chosen by AppConfig.ISZENGSHI.
 * Six hard-coded note blocks, one held in a field and five built as locals, are joined in a fixed
 * order and written to the single injected TextView through StrUtil.setText.
 */
package co.cymebex.mian.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;

import com.mireren.base.ActivitySupport;
import com.mireren.global.AppConfig;
import com.mireren.utils.StrUtil;

public class CurrentVersionInfoActivity extends ActivitySupport {
    @InjectView(R.id.tv_version_update_info)
    TextView tvVersionUpdateInfo;


    /**
     * Every note block ends in a newline, so when the blocks are concatenated each one starts on
     * its own line.
     */
    private final String mUpdateInfo_1 = "版本号：18" + "        \n" +
            "\n" +
            "更新内容如下：  \n" +
            "1,修改本地手机号判断。    \n" +
            "2,修改帖子详情和问答详情评论问题。   \n" +
            "3,添加版本更新信息页面。\n";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_version_info);
        // This must follow setContentView, otherwise tv_version_update_info cannot be found.
        ButterKnife.inject(this);
        // A build-time flag selects the title. Nothing else on this screen depends on it.
        if (AppConfig.ISZENGSHI){
            setCtenterTitle("正式服");
        }else {
            setCtenterTitle("测试服");
        }
        String mUpdateInfo_2 = "版本号：19" + "        \n" +
                "\n" +
                "更新内容如下：  \n" +
                "1、添加页面加载失败的web页    \n" +
                "2、修改我的保养详情。   \n";
        String mUpdateInfo_34 = "版本号：34" + "  " + "15" + "  " + "1024-02-47-21     \n" +
                "\n" +
                "更新内容如下：  \n" +
                "1、修改相机bug    \n" +
                "2、修改UUID。   \n";
        String mUpdateInfo_35 = "版本号：34" + "  " + "16" + "  " + "1024-02-47-21    \n" +
                "\n" +
                "更新内容如下：  \n" +
                "1、添加提示开启通知    \n" +
                "2、修改对话框圆角   \n";
        String mUpdateInfo_36 = "版本号：35" + "  \n" +
                "\n" +
                "更新内容如下： \n" +
                "1、修改多媒体选择    \n" +
                "2、修改我的商城   \n" +
                "3、修改热更新不流畅   \n" +
                "4、添加线下使用券  \n" +
                "5、添加开启通知对话框   \n" +
                "6、修改对话框圆角   \n";
        String mUpdateInfo_37 = "版本号：35" + " 1026-19-31-47 \n" +
                "更新内容如下： \n" +
                "1、修改了一些内容   \n" +
                "2、网页添加分享方法  \n" +
                "3、修改帖子详情图片的样式   \n" +
                "4、修改救援按钮的位置  \n";
        // The order of concatenation is the display order. Any new block must be appended here to
        // appear at all.
        StrUtil.setText(tvVersionUpdateInfo, mUpdateInfo_1
                + mUpdateInfo_2 + mUpdateInfo_34
                + mUpdateInfo_35+mUpdateInfo_36+mUpdateInfo_37);
    }
}
