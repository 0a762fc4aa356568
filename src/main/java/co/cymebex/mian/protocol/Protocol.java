/*
 * Declares the app's HTTP API as a Retrofit service interface: a Retrofit instance turns each
 * method into a call whose relative path is resolved against that instance's base URL. Each method
 * returns an RxJava 1 Observable that sends the request when subscribed and emits the parsed
 * response body. Nearly every method posts a form-encoded body built from a caller-supplied map,
 * so the field names an endpoint expects are set by whatever map the caller passes, not here. Two
 * methods upload multipart data and two stream a file from a URL given at call time. Several paths
 * are bound to more than one method, and some of those pairs parse the same response into
 * different model types.
 */
package co.cymebex.mian.protocol;

import co.cymebex.mian.ui.newcar.bean.CarStyle;
import co.cymebex.mian.ui.shop.bean.ActGoodsListModel;
import co.cymebex.mian.ui.userpost.bean.AddCommentModel;
import co.cymebex.mian.bean.AddRescueModel;
import co.cymebex.mian.ui.shop.bean.AddServiceRightModel;
import co.cymebex.mian.ui.shop.bean.AddTranstionModel;
import co.cymebex.mian.ui.shop.bean.AddressInfo;
import co.cymebex.mian.ui.shop.bean.AddressListModel;
import co.cymebex.mian.ui.shop.bean.AddressModel;
import co.cymebex.mian.bean.AliBeanModel;
import co.cymebex.mian.bean.AmountOfMoneyModel;
import co.cymebex.mian.bean.AnswerTopicModel;
import co.cymebex.mian.ui.userpost.bean.BrowseListModel;
import co.cymebex.mian.bean.CanceUserFollowModel;
import co.cymebex.mian.ui.cartype.bean.CarTypeModel;
import co.cymebex.mian.ui.washcar.bean.CarWashModel;
import co.cymebex.mian.bean.CheckMobileCodeModel;
import co.cymebex.mian.ui.user.bean.CheckUserAuth;
import co.cymebex.mian.ui.user.bean.CheckUserAuthModel;
import co.cymebex.mian.ui.shop.bean.CheckUserCart;
import co.cymebex.mian.bean.ChildMaintain;
import co.cymebex.mian.ui.cartype.bean.ChooseCarType;
import co.cymebex.mian.ui.userpost.bean.CommentDianzanModel;
import co.cymebex.mian.ui.user.bean.CompareSecurityByIdModel;
import co.cymebex.mian.ui.user.bean.CompareSecurityModel;
import co.cymebex.mian.ui.washcar.bean.ComplaintModel;
import co.cymebex.mian.bean.DefaultModel;
import co.cymebex.mian.ui.car.bean.DeleteUserCartByIdModel;
import co.cymebex.mian.ui.userpost.bean.DeleteUserCommentModel;
import co.cymebex.mian.bean.DiffAmountModel;
import co.cymebex.mian.bean.FindAdsModel;
import co.cymebex.mian.bean.FindAnswerListModel;
import co.cymebex.mian.ui.userpost.bean.GetAnswerTopicModel;
import co.cymebex.mian.ui.user.bean.GetSecurityByUserIdModel;
import co.cymebex.mian.ui.user.bean.GetSecurityModel;
import co.cymebex.mian.ui.user.bean.GetUserInfo;
import co.cymebex.mian.ui.shop.bean.GoodClassModel;
import co.cymebex.mian.ui.shop.bean.GoodListModel;
import co.cymebex.mian.ui.shop.bean.GoodShowModel;
import co.cymebex.mian.ui.userpost.bean.HotBean;
import co.cymebex.mian.ui.cartype.bean.HotBrandListModel;
import co.cymebex.mian.bean.InsuranceCancelModel;
import co.cymebex.mian.ui.insurance.bean.InsuranceDetailByIdModel;
import co.cymebex.mian.ui.maintain.bean.MaintainGoodsDetailModel;
import co.cymebex.mian.ui.maintain.bean.MaintainListModel;
import co.cymebex.mian.ui.maintain.bean.MaintainServiceInfo;
import co.cymebex.mian.ui.maintain.bean.MaintainShopAddress;
import co.cymebex.mian.ui.userpost.bean.MyAnswerListModel;
import co.cymebex.mian.ui.userpost.bean.MyCommentModel;
import co.cymebex.mian.ui.insurance.bean.MyInsuranceListModel;
import co.cymebex.mian.bean.MyPushCount;
import co.cymebex.mian.ui.userpost.bean.MyReplayListModel;
import co.cymebex.mian.ui.userpost.bean.MySendPostModel;
import co.cymebex.mian.ui.userpost.bean.MyTopListModel;
import co.cymebex.mian.ui.washcar.bean.MyWashProjectDetailModel;
import co.cymebex.mian.ui.userpost.bean.MypPostModel;
import co.cymebex.mian.ui.shop.bean.OrderAllModel;
import co.cymebex.mian.ui.shop.bean.OrderInfo;
import co.cymebex.mian.ui.shop.bean.OrderSave;
import co.cymebex.mian.ui.userpost.bean.PostDetailsModel;
import co.cymebex.mian.ui.userpost.bean.PostDianzanModel;
import co.cymebex.mian.ui.userpost.bean.PostListModel;
import co.cymebex.mian.ui.userpost.bean.PostTrackModel;
import co.cymebex.mian.ui.washcar.bean.ProjectSaveModel;
import co.cymebex.mian.bean.Push;
import co.cymebex.mian.ui.notification.bean.PushNoticeMessageListModel;
import co.cymebex.mian.bean.PushNoticeMessageStatusModel;
import co.cymebex.mian.ui.userpost.bean.RecommendListModel;
import co.cymebex.mian.bean.RegisterUserInfoModel;
import co.cymebex.mian.ui.rescue.bean.Rescue;
import co.cymebex.mian.bean.RescueItemModel;
import co.cymebex.mian.ui.rescue.bean.RescueServiceCommentModel;
import co.cymebex.mian.ui.shop.bean.ReturnGoodsOrderModel;
import co.cymebex.mian.ui.maintain.bean.SaveMaintainGoodsModel;
import co.cymebex.mian.ui.user.bean.SecurityByUserNameModel;
import co.cymebex.mian.ui.usedcar.bean.SellAssessment;
import co.cymebex.mian.ui.usedcar.bean.SellInfo;
import co.cymebex.mian.ui.user.bean.SetUserPayPasswordModel;
import co.cymebex.mian.ui.newcar.bean.StoreCarInfo;
import co.cymebex.mian.bean.StoreCityList;
import co.cymebex.mian.ui.newcar.bean.StoreModel;
import co.cymebex.mian.ui.cartype.bean.StyleCar;
import co.cymebex.mian.ui.shop.bean.TallyOrder;
import co.cymebex.mian.bean.TopicListModel;
import co.cymebex.mian.ui.user.bean.UpdatePaymentPasswordModel;
import co.cymebex.mian.bean.UpdateUserCartByIdModel;
import co.cymebex.mian.bean.UploadUserHead;
import co.cymebex.mian.bean.UploadUserPIcModel;
import co.cymebex.mian.bean.UserAmountModel;
import co.cymebex.mian.ui.userpost.bean.UserAnswerModel;
import co.cymebex.mian.bean.UserAuthModel;
import co.cymebex.mian.ui.car.bean.UserCar;
import co.cymebex.mian.ui.car.bean.UserCartSaveModel;
import co.cymebex.mian.bean.UserChangeMobileModel;
import co.cymebex.mian.bean.UserCodeModel;
import co.cymebex.mian.bean.UserCommunityModel;
import co.cymebex.mian.ui.coupon.bean.UserCouponModel;
import co.cymebex.mian.ui.coupon.bean.UserCouponNotUseModel;
import co.cymebex.mian.ui.userpost.bean.UserFollowListModel;
import co.cymebex.mian.bean.UserFollowModel;
import co.cymebex.mian.ui.user.bean.UserIdCardByImageModel;
import co.cymebex.mian.ui.uservip.bean.UserLevelinterestsModel;
import co.cymebex.mian.bean.UserLoginChangeMobileModel;
import co.cymebex.mian.ui.user.bean.UserPayPasswordSaveModel;
import co.cymebex.mian.bean.UserPayPasswrodByMobileAndIdCardModel;
import co.cymebex.mian.ui.washcar.bean.UserProject;
import co.cymebex.mian.bean.UserRecordModel;
import co.cymebex.mian.bean.UserResetPasswordModel;
import co.cymebex.mian.bean.UserResetPasswordTwoModel;
import co.cymebex.mian.bean.UserUpdatePasswordModel;
import co.cymebex.mian.bean.UsercancerescueserviceModel;
import co.cymebex.mian.ui.violation.bean.ViolationInquiryModel;
import co.cymebex.mian.bean.WZReault;
import co.cymebex.mian.bean.WZcar;
import co.cymebex.mian.ui.washcar.bean.WashCar;
import co.cymebex.mian.ui.washcar.bean.WashStoreDetailModel;
import co.cymebex.mian.bean.WxPayModel;
import co.cymebex.mian.bean.ZantuIndexModel;
import co.cymebex.mian.bean.ZantuPostIndexModel;
import co.cymebex.mian.bean.AmountPayInsuranceModel;
import co.cymebex.mian.ui.insurance.bean.InsurancePriceModel;
import co.cymebex.mian.model.PushNoticeMessageIndexModel;

import com.mireren.bean.BaseModel;
import com.mireren.bean.UserInfoModel;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Holds no state and no code of its own: Retrofit generates the implementation. Each method needs
 * a converter that can build its model type and an RxJava 1 call adapter on the Retrofit instance,
 * or calling the method throws. With that adapter, each subscription to a returned Observable runs
 * a new HTTP call, and unsubscribing cancels it. A non-2xx status arrives as an HttpException
 * through onError instead of a parsed model, so callers must handle onError as well as onNext.
 */
public interface Protocol {

  /**
   * The form methods below share one rule: each map entry becomes one url-encoded form field, and
   * its value is turned into text by the string converter, which is toString() by default.
   * Retrofit rejects a null map, a null key or a null value with IllegalArgumentException before
   * sending. For example, a map holding page=2 and size=10 is sent to brand-list as the body
   * page=2&size=10, in the map's iteration order.
   */
  @FormUrlEncoded @POST("brand-list") Observable<CarStyle> brandList(
      @FieldMap Map<String, Object> params);
  /**
   * 使用Retrofit从服务器上下载大文件
   */
  @GET @Streaming Observable<ResponseBody> downloadBigFile(@Url String fileUrl);

  /**
   * 使用Retrofit从服务器上流式下载文件
   */
  @GET @Streaming Observable<ResponseBody> downloadFile(@Url String fileUrl);
  /**
   * Builds a multipart request. Each params entry becomes a part named by its key, with that
   * RequestBody as the content. Each prebuilt MultipartBody.Part in partList is added unchanged,
   * so file parts must carry their own form-data name and filename when they are created. A null
   * value in the map is rejected like a null form field.
   */
  @Multipart @POST("user-upload-pic") Observable<UploadUserPIcModel> upload(
      @PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> partList);

  /**
   * Same request shape as upload, but it targets user-upload-avatar and parses UploadUserHead.
   * Parameter names never reach the request; only the annotations decide how each argument is
   * sent.
   */
  @Multipart @POST("user-upload-avatar") Observable<UploadUserHead> uploadHead(
      @PartMap Map<String, RequestBody> parms, @Part List<MultipartBody.Part> partList);

  /**
   * login, thridLogin and userBindOpen all parse into UserInfoModel from the com.mireren package,
   * so a change to that class changes how all three responses are read.
   */
  @FormUrlEncoded @POST("user-login") Observable<UserInfoModel> login(
      @FieldMap Map<String, Object> params);

  /**
   * Every path containing ali-pay parses into AliBeanModel, and every path containing wx-pay
   * parses into WxPayModel. Callers can therefore branch on the provider once and reuse the same
   * result handling for orders, recharge, insurance, wash and difference payments.
   */
  @FormUrlEncoded @POST("ali-pay") Observable<AliBeanModel> aLiPay(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("wx-pay") Observable<WxPayModel> wxPay(
      @FieldMap Map<String, Object> params);

  /**
   * The balance payment at user-amount-pay is read with the Alipay result type AliBeanModel, so
   * its response must fit that model's fields.
   */
  @FormUrlEncoded @POST("user-amount-pay") Observable<AliBeanModel> yuePay(
      @FieldMap Map<String, Object> params);

  /**
   * The sao-ma pair mirrors wxPay and aLiPay with the same return types. They differ only in path
   * and in whatever fields the caller puts in the map.
   */
  @FormUrlEncoded @POST("sao-ma-wx-pay") Observable<WxPayModel> saomaWXPay(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("sao-ma-ali-pay") Observable<AliBeanModel> saomaAliPay(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("third-login") Observable<UserInfoModel> thridLogin(
      @FieldMap Map<String, Object> params);

  /**
   * Returns UserCodeModel. The matching check of a received code goes through checkMobileCode, a
   * separate request with its own map.
   */
  @FormUrlEncoded @POST("user-code") Observable<UserCodeModel> userCode(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("user-register") Observable<RegisterUserInfoModel> register(
      @FieldMap Map<String, Object> params);

  /**
   * Posts to user-login-change-mobile and parses UserLoginChangeMobileModel. This is a different
   * path and model from userChangeMobile further down.
   */
  @FormUrlEncoded @POST("user-login-change-mobile") Observable<UserLoginChangeMobileModel> userLoginChangeMobile(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("find-ads") Observable<FindAdsModel> findAds(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("find-proportion") Observable<AmountOfMoneyModel> findProportion(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("diff-amount") Observable<DiffAmountModel> diffAmount(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("find-answer-list") Observable<FindAnswerListModel> findAnswer(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("my-comment") Observable<MyCommentModel> myComment(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("check-mobile-code") Observable<CheckMobileCodeModel> checkMobileCode(
      @FieldMap Map<String, Object> params);

  /**
   * The recharge pair posts to the -recharge paths but returns the same model types as the order
   * payments, so their results can pass through the same handling.
   */
  @FormUrlEncoded @POST("wx-pay-recharge") Observable<WxPayModel> wxPayEwcharge(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("ali-pay-recharge") Observable<AliBeanModel> alipayEwcharge(
      @FieldMap Map<String, Object> params);

  /**
   * user-amount parses into UserAmountModel, while the similarly named get-user-amount
   * (tallyOrder, getUserAmount) parses into TallyOrder. The two paths are not interchangeable.
   */
  @FormUrlEncoded @POST("user-amount") Observable<UserAmountModel> userAmount(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("user-record-list") Observable<UserRecordModel> userRecordList(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("delete-user-comment") Observable<DeleteUserCommentModel> deleteUserComment(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("browse-list") Observable<BrowseListModel> browseList(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("comment-dianzan") Observable<CommentDianzanModel> commentDianzan(
      @FieldMap Map<String, Object> params);

  /**
   * get-answer-topic is bound twice. This method parses the body into AnswerTopicModel and
   * getAnswerTopicSuper parses it into GetAnswerTopicModel, so both classes must stay compatible
   * with the one server response.
   */
  @FormUrlEncoded @POST("get-answer-topic") Observable<AnswerTopicModel> getAnswerTopic(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("get-answer-topic") Observable<GetAnswerTopicModel> getAnswerTopicSuper(
      @FieldMap Map<String, Object> params);

  /**
   * userFollow and userFollowPost share the path, the body encoding and the result type. Calling
   * either one sends the same request.
   */
  @FormUrlEncoded @POST("user-follow") Observable<UserFollowModel> userFollow(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("user-follow") Observable<UserFollowModel> userFollowPost(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("user-community") Observable<UserCommunityModel> userCommunity(
      @FieldMap Map<String, Object> params);

  /**
   * addFav, userPost, setingAddress, addUserAddress and updateAddress parse into DefaultModel.
   * Many other write calls further down parse into BaseModel from the com.mireren package instead.
   */
  @FormUrlEncoded @POST("add-fav") Observable<DefaultModel> addFav(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("my-top-list") Observable<MyTopListModel> myTopList(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("my-answer-list") Observable<MyAnswerListModel> myAnswerList(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("my-replay-list") Observable<MyReplayListModel> myReplayList(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("user-post") Observable<DefaultModel> userPost(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("seting-address") Observable<DefaultModel> setingAddress(
      @FieldMap Map<String, Object> params);

  /**
   * favorites-list is read with BrowseListModel, the same type as browse-list, so one list adapter
   * model covers both responses.
   */
  @FormUrlEncoded @POST("favorites-list") Observable<BrowseListModel> favorites(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("user-id-card-by-image") Observable<UserIdCardByImageModel> userIdCardByImage(
      @FieldMap Map<String, Object> params);

  /**
   * Identical in path, body and result type to canceUserFollowSuper below; both send the same
   * request.
   */
  @FormUrlEncoded @POST("cance-user-follow") Observable<CanceUserFollowModel> canceUserFollow(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("cance-user-follow") Observable<CanceUserFollowModel> canceUserFollowSuper(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("user-follow-list") Observable<UserFollowListModel> userFollowList(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("add-user-address") Observable<DefaultModel> addUserAddress(
      @FieldMap Map<String, Object> params);

  /**
   * The saved-address list parses into AddressModel. The city list at get-city-list uses
   * AddressListModel, and a single address from address-show uses AddressInfo.
   */
  @FormUrlEncoded @POST("user-address-list") Observable<AddressModel> userAddressList(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("update-address") Observable<DefaultModel> updateAddress(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("hot-brand-list") Observable<HotBrandListModel> hotBrandList(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("good-class") Observable<GoodClassModel> goodClass(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("good-show") Observable<GoodShowModel> goodShow(
      @FieldMap Map<String, Object> params);

  /**
   * goods-list and the keyword search at good-keyword-search-list both parse into GoodListModel.
   */
  @FormUrlEncoded @POST("goods-list") Observable<GoodListModel> goodsList(
      @FieldMap Map<String, Object> params);

  /**
   * Adding and updating an illegal-user-cart entry both return WZReault. Deleting one returns
   * BaseModel, and listing them returns WZcar.
   */
  @FormUrlEncoded @POST("add-illegal-user-cart") Observable<WZReault> addIllegalUserCar(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("delete-illegal-user-cart") Observable<BaseModel> deleteIllegalUserCart(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("illegal-user-cart-list") Observable<WZcar> illegealUserCartList(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("user-cart-save") Observable<UserCartSaveModel> userCartSave(
      @FieldMap Map<String, Object> params);

  /**
   * The lookup by id and the log lookup at illegal-user-cart-log-by-illegal-id both parse into
   * ViolationInquiryModel.
   */
  @FormUrlEncoded @POST("serach-illegal-user-cart-by-id") Observable<ViolationInquiryModel> violationInquiry(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("zantu-index") Observable<ZantuIndexModel> zantuIndex(
      @FieldMap Map<String, Object> params);

  /**
   * The security calls form a set: read by user name, read for the current request, read by user
   * id, save, and the two compare calls. Each set of calls has its own model type except the save,
   * which returns BaseModel.
   */
  @FormUrlEncoded @POST("get-security-by-username") Observable<SecurityByUserNameModel> getSecurityByUserName(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("get-security") Observable<GetSecurityModel> getSecurity(
      @FieldMap Map<String, Object> params);

  /**
   * Despite the method name, this posts to save-user-security; only the path in the annotation
   * decides the endpoint.
   */
  @FormUrlEncoded @POST("save-user-security") Observable<BaseModel> saveSecurityByUserName(
      @FieldMap Map<String, Object> params);

  /**
   * tallyOrder and getUserAmount are bound to the same path with the same TallyOrder result, so
   * they send identical requests.
   */
  @FormUrlEncoded @POST("get-user-amount") Observable<TallyOrder> tallyOrder(
      @FieldMap Map<String, Object> params);

  /**
   * userBindOpen returns a full UserInfoModel, while the by-user-id bind and unbind calls return
   * only BaseModel.
   */
  @FormUrlEncoded @POST("user-bind-open") Observable<UserInfoModel> userBindOpen(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("user-bind-open-by-user-id") Observable<BaseModel> userBindOpenByUserId(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("usercancerescueservice") Observable<UsercancerescueserviceModel> userCanceRescueService(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("user-un-bind-open-by-user-id") Observable<BaseModel> userUnBindOpenByUserId(
      @FieldMap Map<String, Object> params);

  /**
   * isPush posts a setting and returns BaseModel. The current value comes back from
   * getispushstatus as a Push model.
   */
  @FormUrlEncoded @POST("is-push") Observable<BaseModel> isPush(@FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("reminder") Observable<BaseModel> reminder(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("complaint") Observable<ComplaintModel> complaint(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("userlevelinterests") Observable<UserLevelinterestsModel> userLevelinterests(
      @FieldMap Map<String, Object> params);

  /**
   * check-user-auth is bound twice. checkUserAuth parses it as CheckUserAuth and
   * checkUserAuthModel parses it as CheckUserAuthModel, so both types must match the one server
   * response.
   */
  @FormUrlEncoded @POST("check-user-auth") Observable<CheckUserAuth> checkUserAuth(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("check-user-auth") Observable<CheckUserAuthModel> checkUserAuthModel(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("confirm-status") Observable<BaseModel> confirmStatus(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("user-shen-qing-bao-xian") Observable<BaseModel> userShenQingBaoXian(
      @FieldMap Map<String, Object> params);

  /**
   * 获取服务网点
   */
  @FormUrlEncoded @POST("get-store-list") Observable<StoreModel> getStoreList(
      @FieldMap Map<String, Object> params);

  /**
   * 获取品牌
   */
  @FormUrlEncoded @POST("get-brand-list") Observable<CarTypeModel> getBrandList(
      @FieldMap Map<String, Object> params);

  /**
   * 获取车系
   */
  @FormUrlEncoded @POST("get-serise-list") Observable<StyleCar> getSeriseList(
      @FieldMap Map<String, Object> params);

  /**
   * 检测是否验证过
   */
  @FormUrlEncoded @POST("user-auth") Observable<UserAuthModel> userAuth(
      @FieldMap Map<String, Object> params);

  /**
   * 手机验证码修改用户密码
   */
  @FormUrlEncoded @POST("user-reset-password") Observable<UserResetPasswordModel> userResetPassWord(
      @FieldMap Map<String, Object> params);

  /**
   * 修改用户密码
   */
  @FormUrlEncoded @POST("user-update-password") Observable<UserUpdatePasswordModel> userUpdatePassword(
      @FieldMap Map<String, Object> params);

  /**
   * 获取省市列表
   */
  @FormUrlEncoded @POST("get-store-provice-city-list") Observable<StoreCityList> getStoreProviceCityList(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("get-car-list") Observable<StoreCarInfo> getCarList(
      @FieldMap Map<String, Object> params);

  /**
   * post-list parses into PostListModel. Other post feeds (recommend-list, my-send-post, my-post,
   * my-top-list) each use their own model.
   */
  @FormUrlEncoded @POST("post-list") Observable<PostListModel> postList(
      @FieldMap Map<String, Object> params);

  /**
   * 搜索话题
   */
  @FormUrlEncoded @POST("search-topic") Observable<TopicListModel> searchTopic(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("get-user-amount") Observable<TallyOrder> getUserAmount(
      @FieldMap Map<String, Object> params);

  /**
   * 保险价格
   */
  @FormUrlEncoded @POST("insurance-price") Observable<InsurancePriceModel> insurancePrice(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("recommend-list") Observable<RecommendListModel> recommendList(
      @FieldMap Map<String, Object> params);

  /**
   * zantu-post-index and zantu-index are separate paths with separate models, ZantuPostIndexModel
   * and ZantuIndexModel.
   */
  @FormUrlEncoded @POST("zantu-post-index") Observable<ZantuPostIndexModel> zantuPostIndex(
      @FieldMap Map<String, Object> params);

  /**
   * 生成订单
   */
  @FormUrlEncoded @POST("app-order-save") Observable<OrderSave> appOrderSave(
      @FieldMap Map<String, Object> params);

  /**
   * 手机验证码修改支付密码
   */
  @FormUrlEncoded @POST("update-payment-password") Observable<UpdatePaymentPasswordModel> updatePaymentPassword(
      @FieldMap Map<String, Object> params);

  /**
   * 我发布的帖子
   */
  @FormUrlEncoded @POST("my-send-post") Observable<MySendPostModel> mySendPost(
      @FieldMap Map<String, Object> params);

  /**
   * 根据帖子ID返回帖子详细信息
   */
  @FormUrlEncoded @POST("post-details") Observable<PostDetailsModel> postDetails(
      @FieldMap Map<String, Object> params);

  /**
   * 帖子点赞
   */
  @FormUrlEncoded @POST("post-dianzan") Observable<PostDianzanModel> postDianzan(
      @FieldMap Map<String, Object> params);

  /**
   * user-car-info is also bound to userCarInfoSuper with the same UserCar result, so both methods
   * send identical requests.
   */
  @FormUrlEncoded @POST("user-car-info") Observable<UserCar> userCarInfo(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("my-push-count") Observable<MyPushCount> myPushCount(
      @FieldMap Map<String, Object> params);

  /**
   * 用户详情
   */
  @FormUrlEncoded @POST("user-info") Observable<GetUserInfo> userInfo(
      @FieldMap Map<String, Object> params);

  /**
   * rescueservicecomment is a different path from rescue-comment, which is bound to rescueComment
   * and returns only BaseModel.
   */
  @FormUrlEncoded @POST("rescueservicecomment") Observable<RescueServiceCommentModel> rescueservicecomment(
      @FieldMap Map<String, Object> params);

  /**
   * 用户意见反馈
   */
  @FormUrlEncoded @POST("user-reback") Observable<BaseModel> userReback(
      @FieldMap Map<String, Object> params);

  /**
   * The method is named userProject but posts to use-project; only the annotation path decides the
   * endpoint.
   */
  @FormUrlEncoded @POST("use-project") Observable<UserProject> userProject(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("project-save") Observable<ProjectSaveModel> projectSave(
      @FieldMap Map<String, Object> params);

  /**
   * 未使用的优惠券
   */
  @FormUrlEncoded @POST("user-coupon-not-use") Observable<UserCouponModel> userCouponNotUse(
      @FieldMap Map<String, Object> params);

  /**
   * 我的订单列表
   */
  @FormUrlEncoded @POST("my-order-list") Observable<OrderAllModel> myOrderList(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("rescue-list") Observable<Rescue> UrlPost(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("act-goods-list") Observable<ActGoodsListModel> actGoodsList(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("add-comment") Observable<AddCommentModel> addComment(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("add-goods-comment") Observable<BaseModel> addGoodsComment(
      @FieldMap Map<String, Object> params);

  /**
   * add-rescue and update-rescue both parse into AddRescueModel.
   */
  @FormUrlEncoded @POST("add-rescue") Observable<AddRescueModel> addRescue(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("add-service-right") Observable<AddServiceRightModel> addServiceRight(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("add-transtion") Observable<AddTranstionModel> addTranstion(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("add-wash-comment") Observable<BaseModel> addWashComment(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("address-del") Observable<BaseModel> addressDel(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("address-show") Observable<AddressInfo> addressShow(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("ali-pay-insurance") Observable<AliBeanModel> aliPayInsurance(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("ali-pay-wash") Observable<AliBeanModel> aliPayWash(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("ali-pay-diff-money") Observable<AliBeanModel> aliPaydiffAmount(
      @FieldMap Map<String, Object> params);

  /**
   * The three refund calls (ali-refund, amount-refund, wx-refund) all return BaseModel and carry
   * no provider-specific result.
   */
  @FormUrlEncoded @POST("ali-refund") Observable<BaseModel> aliRefund(
      @FieldMap Map<String, Object> params);

  /**
   * The balance payment for insurance has its own model, AmountPayInsuranceModel, unlike yuePay
   * and washAmountPay, which reuse AliBeanModel.
   */
  @FormUrlEncoded @POST("amount-pay-insurance") Observable<AmountPayInsuranceModel> amountPayInsurance(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("amount-refund") Observable<BaseModel> amountRefund(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("assess-cancel") Observable<BaseModel> assessCancel(
      @FieldMap Map<String, Object> params);

  /**
   * car-assess-save and sell-car-info both parse into SellInfo. The list at my-assess-list uses
   * SellAssessment.
   */
  @FormUrlEncoded @POST("car-assess-save") Observable<SellInfo> carAssessSave(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("car-maintain-comment") Observable<BaseModel> carMaintainComment(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("check-user-cart") Observable<CheckUserCart> checkUserCart(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("compare-security") Observable<CompareSecurityModel> compareSecurity(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("compare-security-by-id") Observable<CompareSecurityByIdModel> compareSecurityById(
      @FieldMap Map<String, Object> params);

  /**
   * Deleting a saved car by id returns DeleteUserCartByIdModel, and updating one returns
   * UpdateUserCartByIdModel. Both are distinct from userCartSave's UserCartSaveModel.
   */
  @FormUrlEncoded @POST("delete-user-cart-by-id") Observable<DeleteUserCartByIdModel> deleteUserCartById(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("get-brand-serise-list") Observable<ChooseCarType> getBrandSeriseList(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("get-city-list") Observable<AddressListModel> getCityList(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("get-hot-topic-list") Observable<HotBean> getHotTopicList(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("get-security-by-user-id") Observable<GetSecurityByUserIdModel> getSecurityByUserId(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("getispushstatus") Observable<Push> getispushstatus(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("good-keyword-search-list") Observable<GoodListModel> goodsKeywordSearchList(
      @FieldMap Map<String, Object> params);

  /**
   * histooryOrder and historyOrder share the path, the body encoding and the BaseModel result, so
   * either sends the same request.
   */
  @FormUrlEncoded @POST("history-order") Observable<BaseModel> histooryOrder(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("history-order") Observable<BaseModel> historyOrder(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("illegal-user-cart-log-by-illegal-id") Observable<ViolationInquiryModel> illegalUserCartLogByIllegalId(
      @FieldMap Map<String, Object> params);

  /**
   * Cancelling and reading insurance by id each have their own model. The list at
   * my-insurance-list uses MyInsuranceListModel.
   */
  @FormUrlEncoded @POST("insurance-cancel") Observable<InsuranceCancelModel> insuranceCancel(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("insurance-detail-by-id") Observable<InsuranceDetailByIdModel> insuranceDetailById(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("maintain-store-list-by-modelinfoid") Observable<MaintainShopAddress> mainStoreListByModelinfoid(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("maintain-goods-detail") Observable<MaintainGoodsDetailModel> maintainGoodsDetail(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("maintain-list") Observable<MaintainListModel> maintainList(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("my-assess-list") Observable<SellAssessment> myAssessList(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("my-insurance-list") Observable<MyInsuranceListModel> myInsuranceList(
      @FieldMap Map<String, Object> params);

  /**
   * The maintain detail parses into MaintainServiceInfo and the list into ChildMaintain. Status
   * changes go through upMaintainStatus and return BaseModel.
   */
  @FormUrlEncoded @POST("my-maintain-detail") Observable<MaintainServiceInfo> myMaintainDetail(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("my-maintain-list") Observable<ChildMaintain> myMaintainList(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("my-post") Observable<MypPostModel> myPost(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("my-wash-project-detail") Observable<MyWashProjectDetailModel> myWashProjectDetail(
      @FieldMap Map<String, Object> params);

  /**
   * The wash project list parses into WashCar and the detail into MyWashProjectDetailModel. The
   * refund at my-wash-project-refund returns BaseModel.
   */
  @FormUrlEncoded @POST("my-wash-project-list") Observable<WashCar> myWashProjectList(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("my-wash-project-refund") Observable<BaseModel> myWashProjectRefund(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("order-user-detail") Observable<OrderInfo> orderUserDetail(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("post-track") Observable<PostTrackModel> postTrack(
      @FieldMap Map<String, Object> params);

  /**
   * The push-notice calls come as index, list and status. Each reads its own model, and the index
   * model comes from the co.cymebex.mian.model package rather than a bean package.
   */
  @FormUrlEncoded @POST("push-notice-message-index") Observable<PushNoticeMessageIndexModel> pushNoticeMessageIndex(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("push-notice-message-list") Observable<PushNoticeMessageListModel> pushNoticeMessageList(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("push-notice-message-status") Observable<PushNoticeMessageStatusModel> pushNoticeMessageStatus(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("report-topic-or-post") Observable<BaseModel> reportTopicOrPost(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("rescue-comment") Observable<BaseModel> rescueComment(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("rescue-item") Observable<RescueItemModel> rescueItem(
      @FieldMap Map<String, Object> params);

  /**
   * return-goods-order yields a ReturnGoodsOrderModel, while return-order yields only BaseModel.
   */
  @FormUrlEncoded @POST("return-goods-order") Observable<ReturnGoodsOrderModel> returnGoodsOrder(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("return-order") Observable<BaseModel> returnOrder(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("sao-ma-amount") Observable<BaseModel> saomaAmount(
      @FieldMap Map<String, Object> params);

  /**
   * sao-ma-order is read with OrderSave, the same type that appOrderSave returns for
   * app-order-save.
   */
  @FormUrlEncoded @POST("sao-ma-order") Observable<OrderSave> saomaOrder(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("save-maintain-goods") Observable<SaveMaintainGoodsModel> saveMaintainGoods(
      @FieldMap Map<String, Object> params);

  /**
   * search-post is bound twice. This method parses it as MyTopListModel and searchPostAnswer
   * parses it as FindAnswerListModel, so both types must fit the one server response.
   */
  @FormUrlEncoded @POST("search-post") Observable<MyTopListModel> searchPost(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("search-post") Observable<FindAnswerListModel> searchPostAnswer(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("sell-car-info") Observable<SellInfo> sellCarInfo(
      @FieldMap Map<String, Object> params);

  /**
   * Setting, saving and recovering the pay password use three separate paths and three separate
   * models. Checking it at user-check-pay-pwd returns only BaseModel.
   */
  @FormUrlEncoded @POST("set-user-pay-password") Observable<SetUserPayPasswordModel> setUserPayPassword(
      @FieldMap Map<String, Object> params);

  /**
   * topic-list and search-topic both parse into TopicListModel.
   */
  @FormUrlEncoded @POST("topic-list") Observable<TopicListModel> topicList(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("up-maintain-status") Observable<BaseModel> upMaintainStatus(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("update-illegal-user-cart") Observable<WZReault> updateIllegalUserCart(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("update-rescue") Observable<AddRescueModel> updateRescue(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("update-user-cart-by-id") Observable<UpdateUserCartByIdModel> updateUserCartById(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("user-answer") Observable<UserAnswerModel> userAnswer(
      @FieldMap Map<String, Object> params);

  /**
   * Identical to userCarInfo in path and result type.
   */
  @FormUrlEncoded @POST("user-car-info") Observable<UserCar> userCarInfoSuper(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("user-change-mobile") Observable<UserChangeMobileModel> userChangeMobile(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("user-check-pay-pwd") Observable<BaseModel> userCheckPayPwd(
      @FieldMap Map<String, Object> params);

  /**
   * user-coupon parses into UserCouponModel. user-coupon-not-use is bound twice: userCouponNotUse
   * reads it as UserCouponModel, and userCouponNotUseList below reads it as UserCouponNotUseModel.
   */
  @FormUrlEncoded @POST("user-coupon") Observable<UserCouponModel> userCoupon(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("user-coupon-not-use") Observable<UserCouponNotUseModel> userCouponNotUseList(
      @FieldMap Map<String, Object> params);

  /**
   * 退出登录
   */
  @FormUrlEncoded @POST("user-logout") Observable<BaseModel> userLogin(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("user-pay-password-save") Observable<UserPayPasswordSaveModel> userPayPasswordSave(
      @FieldMap Map<String, Object> params);

  /**
   * Recovers the pay password at user-pay-passwrod-by-mobile-and-id-card. The result model carries
   * the same spelling as the path.
   */
  @FormUrlEncoded @POST("user-pay-passwrod-by-mobile-and-id-card") Observable<UserPayPasswrodByMobileAndIdCardModel> userPayPasswrodByMobileAndIdCard(
      @FieldMap Map<String, Object> params);

  /**
   * user-reset-password-two is a separate path from user-reset-password, with its own result
   * model.
   */
  @FormUrlEncoded @POST("user-reset-password-two") Observable<UserResetPasswordTwoModel> userResetPassWordTwo(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("user-update-name") Observable<BaseModel> userUpdateName(
      @FieldMap Map<String, Object> params);

  /**
   * The wash balance payment reuses AliBeanModel, like yuePay, so its response must fit the Alipay
   * result fields.
   */
  @FormUrlEncoded @POST("wash-amount-pay") Observable<AliBeanModel> washAmountPay(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("wash-store-detail") Observable<WashStoreDetailModel> washStoreDetail(
      @FieldMap Map<String, Object> params);

  /**
   * The wash store list parses into CarWashModel and a single store into WashStoreDetailModel.
   */
  @FormUrlEncoded @POST("wash-store-list") Observable<CarWashModel> washStoreList(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("wx-pay-insurance") Observable<WxPayModel> wxPayInsurance(
      @FieldMap Map<String, Object> params);

  @FormUrlEncoded @POST("wx-pay-wash") Observable<WxPayModel> wxPayWash(
      @FieldMap Map<String, Object> params);

  /**
   * wx-pay-diff-money pairs with ali-pay-diff-money; the amount to pay can be fetched first from
   * diff-amount as a DiffAmountModel.
   */
  @FormUrlEncoded @POST("wx-pay-diff-money") Observable<WxPayModel> wxPaydiffAmount(
      @FieldMap Map<String, Object> params);

  /**
   * The WeChat refund returns BaseModel, like the other refund calls.
   */
  @FormUrlEncoded @POST("wx-refund") Observable<BaseModel> wxRefund(
      @FieldMap Map<String, Object> params);
}
