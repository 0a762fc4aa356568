/*
 * Runs a real-name check from two ID card photos. Each photo goes through the picker, then a
 * preview screen, and its final path is stored in fanmian_path or zhengmian_path. submitIdCard
 * uploads both photos and keeps the returned URLs in split. Request 4106 then checks the first
 * image, and only a passing check starts request 4104, which submits both URLs. The submit button
 * is disabled when the upload starts and is re-enabled on each failure path and in toastFinish.
 */
package co.cymebex.mian.ui.user.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import co.cymebex.R
import co.cymebex.mian.global.UrlConfig
import co.cymebex.mian.net.HttpIntent
import co.cymebex.mian.ui.user.bean.UserIdCardByImageModel
import co.cymebex.mian.utils.UpLoadImageUtils
import com.mireren.base.ActivitySupport
import com.mireren.bean.LoginUserinfo
import com.mireren.db.BaseDaoImpl
import com.mireren.global.AppConfig
import com.mireren.global.MirerenConfig
import com.mireren.photoselector.PictureSelector
import com.mireren.photoselector.config.PictureMimeType
import com.mireren.utils.L
import com.mireren.utils.PImageLoaderUtils

class RealNameActivity : ActivitySupport() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_realname)
        setCtenterTitle("实名认证")
        // The DAO is created here, so the 4104 success branch, which dereferences it with !!,
        // assumes onCreate has already run.
        loginUserInfoDao = BaseDaoImpl<LoginUserinfo, Int>(context,
                LoginUserinfo::class.java)
        // Loads the placeholder card images and camera icons into the four ImageViews; the two
        // card views are replaced later by the chosen photos.
        PImageLoaderUtils.getInstance()
                .displayIMGLocal(R.mipmap.shenfenzhengzheng, findViewById<View>(R.id.id_fanmian) as ImageView, this)
        PImageLoaderUtils.getInstance()
                .displayIMGLocal(R.mipmap.shenfenzhengbei, findViewById<View>(R.id.id_zengmian) as ImageView, this)
        PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.xiangji,
                findViewById<View>(R.id.fanmian_openPhoto) as ImageView, this)
        PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.xiangji,
                findViewById<View>(R.id.zengmian_openPhoto) as ImageView, this)
    }

    /**
     * Holds the persistence layer used only to save the updated login user after authentication
     * succeeds.
     */
    var loginUserInfoDao: BaseDaoImpl<LoginUserinfo, Int>? = null

    /**
     * 获取图片路径
     */
    fun onFmOpenPhoto(view: View) {
        // Request code 101 routes the picker result to the first branch of onActivityResult, which
        // then opens the preview with code 103.
        initPictureSelector(ID_CARD_FANMIAN, false)
    }

    fun onZmOpenPhoto(view: View) {
        // Same flow as onFmOpenPhoto but with codes 102 and 104, and setOpenType gets true instead
        // of false.
        initPictureSelector(ID_CARD_ZHENGMIAN, true)
    }

    internal var pictureMimeType = PictureMimeType.ofImage() //图片类型
    fun initPictureSelector(requestCode: Int, isft: Boolean) {
        // With maxSelectNum and minSelectNum both 1 and selectionMode 1, the picker returns
        // exactly one item when a photo is chosen.
        PictureSelector.create(context)
                .openGallery(pictureMimeType)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture)//主题样式
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .openCameraIcon(R.mipmap.xiangcexiangji) //自定义拍照icon
                .openCameraBg(R.color.color_E5E3E9) //自定义拍照icon的背景颜色
                .openCameraTitleVisible(View.GONE)
                .photoTitle("所有照片")
                .setOpenCameraType(1)//设置打开相机的模式
                .setOpenType(isft)
                .isAllFoderOpenCameraVisible(true)//点击相册时是否显示文件夹
                .imageSpanCount(4)// 选择器每行显示个数 int
                .selectionMode(1)// 多选 or 单选
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(1f)// glide 加载图片大小 0~1之间
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(false)// 是否裁剪 true or false
                .compress(false)// 是否压缩 true or false
                .isGif(false)//是否显示gif图片 true or false
                .openClickSound(true)// 是否开启点击声音 true or false
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .minimumCompressSize(200)
                .synOrAsy(true)//同步true或异步false 压缩
                .forResult(requestCode)//结果回调onActivityResult code
    }

    /**
     * These stay empty until a preview result arrives, and submitIdCard refuses to upload while
     * either one is empty.
     */
    var fanmian_path = ""
    var zhengmian_path = ""
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Branches are chosen by requestCode alone, so picker results (101/102) and preview
        // results (103/104) are told apart only by the companion constants.
        when (requestCode) {
            ID_CARD_FANMIAN -> {
                val paths = java.util.ArrayList<String>()
                for (media in PictureSelector.obtainMultipleResult(data)) {
                    paths.add(media.path)
                    // The preview call sits inside the loop, but with single selection the loop
                    // body runs once, so only one preview opens.
                    MirerenConfig.init(context).showImagePreViewforResult(this, 0, paths, ID_CARD_FANMIAN_PREVIWE)
                }
            }
            ID_CARD_ZHENGMIAN -> { //证件--正面
                val paths = java.util.ArrayList<String>()
                for (media in PictureSelector.obtainMultipleResult(data)) {
                    paths.add(media.path)
                    MirerenConfig.init(context).showImagePreViewforResult(this, 0, paths, ID_CARD_ZHENGMIAN_PREVIEW)
                }
            }
            ID_CARD_FANMIAN_PREVIWE -> {
                try {
                    // If data is null, the !! throws and the empty catch swallows it, so
                    // fanmian_path keeps its previous value.
                    val photos = data!!.getStringArrayListExtra("photos")
                    if (photos != null) {
                        if (photos.size != 0) {
                            // Only the first returned photo is kept; an empty or missing list
                            // leaves the path and the image unchanged.
                            fanmian_path = photos[0]
                            PImageLoaderUtils.getInstance().displayIMG(photos[0],
                                    findViewById<View>(R.id.id_fanmian) as ImageView, context)
                        }
                    }
                } catch (e: Exception) {
                }
            }
            ID_CARD_ZHENGMIAN_PREVIEW -> {
                try {
                    val photos = data!!.getStringArrayListExtra("photos")
                    if (photos != null) {
                        if (photos.size != 0) {
                            // Mirrors the 103 branch for zhengmian_path and the id_zengmian view.
                            zhengmian_path = photos[0]
                            PImageLoaderUtils.getInstance().displayIMG(photos[0],
                                    findViewById<View>(R.id.id_zengmian) as ImageView, context)
                        }
                    }
                } catch (e: Exception) {
                }
            }
            else -> {
            }
        }
    }


    /**
     * 上传
     */
    var split = java.util.ArrayList<String>();
    /**
     * The checks run in order: the fanmian path is checked first, then zhengmian; upload starts
     * only when both are non-empty.
     */
    fun submitIdCard(view: View){
        if (TextUtils.isEmpty(fanmian_path)) {
            showToastFiled("请上传身份证反面图片")
        } else if (TextUtils.isEmpty(zhengmian_path)) {
            showToastFiled("请上传身份证正面图片")
        } else {
            val ids = findViewById<View>(R.id.send_photo) as Button
            // Disabling the button blocks a second upload; each later failure path sets it
            // clickable again.
            ids.isClickable = false
            val paths = java.util.ArrayList<String>()
            // The order in the list matters: fanmian_path is added first, and userAuth later reads
            // split[0] and split[1] by position.
            paths.add(fanmian_path)
            paths.add(zhengmian_path)
            UpLoadImageUtils.getUpLoadImageUtils(context).setData(paths)
            UpLoadImageUtils.getUpLoadImageUtils(context).setOnUploadImageListener(object : UpLoadImageUtils.OnUploadImageListener {
                override fun netfinish(urls: String) {
                    L.e("上传成功" + urls)
                    // The upload result is one comma-separated string. For example, "u1,u2" gives
                    // split[0] = "u1", the first photo's URL, which is checked with isfront
                    // "true".
                    split = urls.split(",") as java.util.ArrayList<String>
                    userIdCardByImage(split[0],"true")
                }

                override fun uploadChange(current: Int, total: Int) {}

                override fun neterror(meg: String) {
                    showToastFiled(meg)
                    val idnet = findViewById<View>(R.id.send_photo) as Button
                    idnet.isClickable = true
                }
            })
        }
    }

    /**
     * Sends one image URL for the 4106 check; the result comes back through onSucceedV2 or
     * onFailedV2 with what = 4106.
     */
    private fun userIdCardByImage(img: String, isfront: String){
        val hashMap = HashMap<String, String>()
        hashMap.put("isfront", isfront)
        hashMap.put("img", img)
        requestV2(4106,
                HttpIntent.getInstance().netPostParams(hashMap, UrlConfig.USER_ID_CARD_BY_IMAGE, getContext()),
                true, true, UserIdCardByImageModel::class.java)
    }


    override fun onSucceedV2(what: Int, model: Any?) {
        super.onSucceedV2(what, model)
        when (what) {
            4106 -> {
                if (model is UserIdCardByImageModel) {
                    // The check passes only when image_status equals "normal" and both idcard and
                    // realname are non-empty; any other result shows a toast and re-enables the
                    // button.
                    if (("normal" == model.data.image_status && !TextUtils.isEmpty(model.data.idcard) && !TextUtils.isEmpty(model.data.realname))) {
                        userAuth()
                    } else {
                        showToastFiled("认证失败，请上传清晰的身份证照片！")
                        val idnet = findViewById<View>(R.id.send_photo) as Button
                        idnet.isClickable = true
                    }
                }
            }
            4104 -> {
                showToastSuccessFinish("认证成功！")
                // The !! assumes a logged-in user is cached in AppConfig; the auth change is saved
                // through the DAO so it outlasts this screen.
                val sc = AppConfig.loginUserinfo!!
                sc.auth = "1" //1已认证
                loginUserInfoDao!!.update(AppConfig.loginUserinfo)
            }
        }
    }

    /**
     * Re-enables the button whenever the base class finishes a toast, covering paths that do not
     * reset it themselves.
     */
    override fun toastFinish() {
        super.toastFinish()
        val idnet = findViewById<View>(R.id.send_photo) as Button
        idnet.isClickable = true
    }

    /**
     * A failure of either request re-enables the button so the user can retry; other codes fall
     * through with no action.
     */
    override fun onFailedV2(what: Int, model: Any?) {
        super.onFailedV2(what, model)
        when (what) {
            4106 -> {
                val idnet = findViewById<View>(R.id.send_photo) as Button
                idnet.isClickable = true
            }
            4104 -> {
                val idnet = findViewById<View>(R.id.send_photo) as Button
                idnet.isClickable = true
            }
        }
    }

    /**
     * 实名认证
     */
    private fun userAuth(){
        val hashMap = HashMap<String, String>()
        // Uses split from the most recent upload: index 1 (the zhengmian photo's URL) goes to
        // cardimagejust and index 0 goes to cardimageback.
        hashMap.put("cardimagejust", split[1])
        hashMap.put("cardimageback", split[0])
        requestV2(4104,
                HttpIntent.getInstance().netPostParams(hashMap, UrlConfig.USER_AUTH, getContext()),
                true, true, UserIdCardByImageModel::class.java)
    }

    /**
     * The four codes must stay distinct so onActivityResult can tell apart the picker and preview
     * results for each side of the card.
     */
    companion object {
        const val ID_CARD_FANMIAN = 101
        const val ID_CARD_ZHENGMIAN = 102
        const val ID_CARD_FANMIAN_PREVIWE = 103
        const val ID_CARD_ZHENGMIAN_PREVIEW = 104
    }
}
