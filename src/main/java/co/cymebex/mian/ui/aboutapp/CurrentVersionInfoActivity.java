/*
 * Shows a fixed changelog. onCreate joins the update-note strings into one text view and sets the
 * title to the release or test server label, depending on AppConfig.ISZENGSHI. No notes are loaded
 * at run time; every entry is a string field of this class.
 */
package co.cymebex.mian.ui.aboutapp;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;

import com.mireren.base.ActivitySupport;
import com.mireren.global.AppConfig;
import com.mireren.utils.StrUtil;

public class CurrentVersionInfoActivity extends ActivitySupport {
    @BindView(R.id.tv_version_update_info)
    TextView tvVersionUpdateInfo;

    /**
     * Each block ends with a newline, so blocks joined back to back each begin on a fresh line.
     * Some blocks also leave a blank line after their heading.
     */
    private final String mUpdateInfo_1 =
            "版本号：18        \n" +
            "\n" +
            "更新内容如下：  \n" +
            "1,修改本地手机号判断。    \n" +
            "2,修改帖子详情和问答详情评论问题。   \n" +
            "3,添加版本更新信息页面。\n";
    private String mUpdateInfo_2="版本号：19        \n" +
            "\n" +
            "更新内容如下：  \n" +
            "1、添加页面加载失败的web页    \n" +
            "2、修改我的保养详情。   \n";

    private String mUpdateInfo_34="版本号：34  15  1024-02-47-21     \n" +
            "\n" +
            "更新内容如下：  \n" +
            "1、修改相机bug    \n" +
            "2、修改UUID。   \n";
    private String mUpdateInfo_35="版本号：34  16  1024-02-47-21    \n" +
            "\n" +
            "更新内容如下：  \n" +
            "1、添加提示开启通知    \n" +
            "2、修改对话框圆角   \n";


    private String mUpdateInfo_36="版本号：35  \n" +
            "\n" +
            "更新内容如下： \n" +
            "1、修改多媒体选择    \n" +
            "2、修改我的商城   \n" +
            "3、修改热更新不流畅   \n" +
            "4、添加线下使用券  \n" +
            "5、添加开启通知对话框   \n" +
            "6、修改对话框圆角   \n";

    private String mUpdateInfo_37="版本号：35 1026-19-31-47 \n" +
            "更新内容如下： \n" +
            "1、修改了一些内容   \n" +
            "2、网页添加分享方法  \n" +
            "3、修改帖子详情图片的样式   \n" +
            "4、修改救援按钮的位置  \n";


    private String mUpdateInfo_38="版本号：36  \n" +
            "更新内容如下： \n" +
            "1、同以上补丁  \n" ;

    private String mUpdateInfo_39="版本号：36  1028-19-57-00\n" +
            "更新内容如下： \n" +
            "1、修改扫一扫 跳转到web页面\n" +
            "2、添加删除车辆提示框 \n" +
            "3、修改web页面 \n" +
            "4、修改购物车字体 \n" +
            "5、修改洗车默认0.0分 \n";

    private String mUpdateInfo_40="版本号：39 \n" +
            "更新内容如下： \n" +
            "1、社区模块大改版\n" +
            "2、我的社区收藏ui修改\n" +
            "3、项目优化与bug修改\n";


    private String mUpdateInfo_51="版本号：40 \n" +
            "更新内容如下： \n" +
            "1、隐藏高德提示的错误信息\n";


    private String mUpdateInfo_52="版本号：42 \n" +
            "更新内容如下： \n" +
            "1、第三方的登录的错误\n";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_version_info);
        ButterKnife.bind(this);
        // Uses the same ISZENGSHI flag as the about screen, so the title matches the version
        // prefix shown there.
        if (AppConfig.ISZENGSHI){
            setCtenterTitle("正式服");
        }else {
            setCtenterTitle("测试服");
        }

        // The text follows the order of this + chain, not the numbers in the field names. A new
        // block shows only once it is added here.
        StrUtil.setText(tvVersionUpdateInfo,
                mUpdateInfo_1 +
                        mUpdateInfo_2 +
                        mUpdateInfo_34+
                        mUpdateInfo_35+
                        mUpdateInfo_36+
                        mUpdateInfo_37+
                        mUpdateInfo_38+
                        mUpdateInfo_39+
                        mUpdateInfo_40+
                        mUpdateInfo_51+
                        mUpdateInfo_52);
    }
}
