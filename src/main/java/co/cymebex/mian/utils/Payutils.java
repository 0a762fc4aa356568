/*
 * Pays for orders in three ways: WeChat Pay, Alipay, or the account balance with a payment
 * password. Each start method posts the order number and a numeric pay-type code to a server
 * endpoint through CallServer. For WeChat and Alipay, the signing data in the reply is copied into
 * an SDK request (UserOrder or AlipayBean) and the SDK is launched. The SDK callback then closes
 * the paying screen, opens PayResultActivity and/or notifies a listener. Every caller of
 * getInstaces gets one object whose context, activity and listeners are read later inside these
 * asynchronous callbacks, so set the activity and listeners before starting a payment.
 */
package co.cymebex.mian.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import co.cymebex.mian.bean.AliBeanModel;
import co.cymebex.mian.bean.ResultData;
import co.cymebex.mian.bean.ResultWXData;
import co.cymebex.mian.bean.WxPayModel;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.model.OnYuEMsg;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.payresult.PayResultActivity;
import co.cymebex.wxapi.WXPayEntryActivity;
import co.cymebex.wxapi.wxpay.UserOrder;
import co.cymebex.wxapi.wxpay.WXPay;

import com.mireren.alipay.AliPay;
import com.mireren.alipay.AlipayBean;
import com.mireren.bean.BaseModel;
import com.mireren.model.OnAliPayCallBack;
import com.mireren.nohttp.CallServer;
import com.mireren.nohttp.HttpListener;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.utils.DateUtil;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * Each callback keeps only its own order number; everything else it uses is read from the shared
 * fields below when it fires, not when the payment starts.
 */
public class Payutils {
    /**
     * The instance getInstaces hands out; it is public and static, so it lasts as long as the
     * process and keeps the last Context it was given.
     */
    public static Payutils ryDialogUtils;
    /**
     * The screen lastfinish closes after a successful payment; while it is null, nothing is
     * finished.
     */
    private Activity activity;
    private Context context;
    /**
     * Receives balance-payment results from startYuEPay and every server failure in toH5Pay.
     */
    private OnYuEMsg onYuEMsg;
    /**
     * The single listener the WeChat and Alipay success and failure callbacks notify; startPay
     * overwrites it on every call.
     */
    private OnThridClick onThridClick;
    /**
     * Holds the listener startPay builds; it is replaced on each startPay call and also installed
     * into onThridClick.
     */
    OnThridClick onThridClickand;
    /**
     * Receives the outcomes of the web-page flows (onWXH5Pay, onALiH5Pay) and the server failures
     * of toH5ThidPay.
     */
    private OnToH5ThidPayListener onToH5ThidPayListener;
    /**
     * Told only of success, by the balance branch of toH5Pay; failures on that branch go to
     * onYuEMsg instead.
     */
    private OnYuEListener onYuEListener;

    /**
     * Code that calls this constructor directly gets an object separate from the shared one, with
     * its own listeners and activity.
     */
    public Payutils(Context context) {
        this.context = context;
    }

    /**
     * Lazy singleton: each call makes the shared instance use the Context passed to that call.
     * All listeners and the activity below are fields of this
     * one shared instance, so a setter called from one screen replaces what another screen set.
     */
    public static Payutils getInstaces(Context context) {
        if (ryDialogUtils == null) {
            ryDialogUtils = new Payutils(context);

        } else {
            // Pending callbacks from an earlier payment read this field when they fire, so they
            // start their screens from the newest Context rather than the one in use when that
            // payment began.
            ryDialogUtils.context = context;
        }
        return ryDialogUtils;
    }


    /**
     * Requests Alipay signing data for order_id with paystatus "2" under request code 1030 and
     * passes the parsed reply to onALiPay. If the server call fails, PayResultActivity opens
     * marked as failed for the same order.
     */
    public void startAliPay(final String order_id) {
        Map<String, String> map = new HashMap<>();
        map.put("ordernum", order_id);
        map.put("paystatus", "2");
        CallServer.getInstance().request(context, 1030, HttpIntent.getInstance().netPostParams(map, UrlConfig.ALI_PAY, context), new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response, Object bean) {
                // The cast matches the AliBeanModel.class given as the last argument of the
                // request call.
                AliBeanModel model = (AliBeanModel) bean;
                onALiPay(model, order_id);
            }

            @Override
            public void onFailed(int what, Response<String> response, BaseModel baseModel) {
                Intent intent = new Intent(context, PayResultActivity.class);
                intent.putExtra("pay_result", false);
                intent.putExtra("order_num", order_id);
                // pay_date is the time this callback runs, formatted as yyyy-MM-dd HH:mm:ss, not
                // the time the payment was started.
                intent.putExtra("pay_date", DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                context.startActivity(intent);
            }
        }, true, true, AliBeanModel.class);
    }

    /**
     * WeChat counterpart of startAliPay: paystatus "1", request code 1031, the WX_PAY endpoint,
     * and the parsed WxPayModel goes to onWXPay.
     */
    public void startWXPay(final String order_id) {
        Map<String, String> map = new HashMap<>();
        map.put("ordernum", order_id);
        map.put("paystatus", "1");
        CallServer.getInstance().request(context, 1031, HttpIntent.getInstance().netPostParams(map, UrlConfig.WX_PAY, context), new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response, Object bean) {
                WxPayModel model = (WxPayModel) bean;
                onWXPay(model, order_id);
            }

            @Override
            public void onFailed(int what, Response<String> response, BaseModel baseModel) {
                Intent intent = new Intent(context, PayResultActivity.class);
                intent.putExtra("pay_result", false);
                intent.putExtra("order_num", order_id);
                intent.putExtra("pay_date", DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                context.startActivity(intent);
            }
        }, true, true, WxPayModel.class);
    }

    /**
     * Copies the six signing fields of the server reply into a UserOrder and hands it to WXPay to
     * open WeChat. The result comes back later through the PayCallBack registered on
     * WXPayEntryActivity. On success the set activity is finished, a successful result screen
     * opens and onThridClick is told; on failure only the failed result screen and onThridClick's
     * failure method run.
     */
    public void onWXPay(WxPayModel model, final String order_id) {
        UserOrder order = new UserOrder();
        order.setAppid(model.getData().getAppid());
        order.setMch_id(model.getData().getMch_id());
        order.setPrepayId(model.getData().getPrepayId());
        order.setNonce_str(model.getData().getNonce_str());
        order.setTimeStamp(model.getData().getTimeStamp());
        order.setSign(model.getData().getSign());

        WXPay.getWxPay(context).genPayReq(order);
        // The callback is registered through a static method of WXPayEntryActivity, after
        // genPayReq has been issued.
        WXPayEntryActivity.onPayCallBack(new WXPayEntryActivity.PayCallBack() {
            @Override
            public void success() {
                // The paying screen is finished before the result screen starts; with no activity
                // set, this step does nothing.
                lastfinish();
                Intent intent = new Intent(context, PayResultActivity.class);
                intent.putExtra("pay_result", true);
                intent.putExtra("order_num", order_id);
                intent.putExtra("pay_date", DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                context.startActivity(intent);

                if (onThridClick != null) {
                    onThridClick.onSuccessCallBack();
                }
            }

            @Override
            public void filed() {
                Intent intent = new Intent(context, PayResultActivity.class);
                intent.putExtra("pay_result", false);
                intent.putExtra("order_num", order_id);
                intent.putExtra("pay_date", DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                context.startActivity(intent);
                if (onThridClick != null) {
                    onThridClick.onFildCallBack();
                }
            }
        });
    }

    /**
     * Wraps the server's signed order string in an AlipayBean and launches Alipay with payV2; its
     * success and failure branches mirror onWXPay.
     */
    public void onALiPay(AliBeanModel model, final String order_id) {
        AlipayBean bean = new AlipayBean();
        bean.setSign(model.getData().getSign());
        // The callback is registered before payV2 below starts the payment.
        AliPay.getAliPay(context).setOnAliPayCallBack(new OnAliPayCallBack() {
            @Override
            public void onSUCCESS() {
                lastfinish();
                Intent intent = new Intent(context, PayResultActivity.class);
                intent.putExtra("pay_result", true);
                intent.putExtra("order_num", order_id);
                intent.putExtra("pay_date", DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                context.startActivity(intent);
                if (onThridClick != null) {
                    onThridClick.onSuccessCallBack();
                }
            }

            @Override
            public void onFAILE() {
                Intent intent = new Intent(context, PayResultActivity.class);
                intent.putExtra("pay_result", false);
                intent.putExtra("order_num", order_id);
                intent.putExtra("pay_date", DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                context.startActivity(intent);
                if (onThridClick != null) {
                    onThridClick.onFildCallBack();
                }
            }
        });
        AliPay.getAliPay(context).payV2(bean);

    }

    /**
     * Alipay flow for parking orders. On success it opens the parking variant of the result screen
     * instead of the per-order one; on failure it shows the dialog from payParkOrderFild instead
     * of a result screen. onThridClick is told in both cases.
     */
    public void onALiPayParkOrder(AliBeanModel model, final String orderId) {
        AlipayBean bean = new AlipayBean();
        bean.setSign(model.getData().getSign());
        AliPay.getAliPay(context).setOnAliPayCallBack(new OnAliPayCallBack() {
            @Override
            public void onSUCCESS() {
                lastfinish();
                payParkOrderSuccess();
                if (onThridClick != null) {
                    onThridClick.onSuccessCallBack();
                }
            }

            @Override
            public void onFAILE() {
                payParkOrderFild();
                if (onThridClick != null) {
                    onThridClick.onFildCallBack();
                }
            }
        });
        AliPay.getAliPay(context).payV2(bean);

    }

    /**
     * WeChat counterpart of onALiPayParkOrder, built from the same six signing fields as onWXPay.
     */
    public void onWXPayParkOrder(WxPayModel model, final String orderId) {
        UserOrder order = new UserOrder();
        order.setAppid(model.getData().getAppid());
        order.setMch_id(model.getData().getMch_id());
        order.setPrepayId(model.getData().getPrepayId());
        order.setNonce_str(model.getData().getNonce_str());
        order.setTimeStamp(model.getData().getTimeStamp());
        order.setSign(model.getData().getSign());
        WXPay.getWxPay(context).genPayReq(order);
        WXPayEntryActivity.onPayCallBack(new WXPayEntryActivity.PayCallBack() {
            @Override
            public void success() {
                lastfinish();
                payParkOrderSuccess();
                if (onThridClick != null) {
                    onThridClick.onSuccessCallBack();
                }

            }

            @Override
            public void filed() {
                payParkOrderFild();
                if (onThridClick != null) {
                    onThridClick.onFildCallBack();
                }
            }
        });
    }


    /**
     * Overload without an order number that launches WeChat the same way but only notifies
     * onThridClick. It neither finishes the activity nor opens PayResultActivity, so the listener
     * must do any follow-up.
     */
    public void onWXPay(WxPayModel model) {
        UserOrder order = new UserOrder();
        order.setAppid(model.getData().getAppid());
        order.setMch_id(model.getData().getMch_id());
        order.setPrepayId(model.getData().getPrepayId());
        order.setNonce_str(model.getData().getNonce_str());
        order.setTimeStamp(model.getData().getTimeStamp());
        order.setSign(model.getData().getSign());

        WXPay.getWxPay(context).genPayReq(order);
        WXPayEntryActivity.onPayCallBack(new WXPayEntryActivity.PayCallBack() {
            @Override
            public void success() {

                if (onThridClick != null) {
                    onThridClick.onSuccessCallBack();
                }
            }

            @Override
            public void filed() {
                if (onThridClick != null) {
                    onThridClick.onFildCallBack();
                }
            }
        });
    }

    /**
     * Alipay counterpart of the overload above; only onThridClick hears the outcome.
     */
    public void onALiPay(AliBeanModel model) {
        AlipayBean bean = new AlipayBean();
        bean.setSign(model.getData().getSign());
        AliPay.getAliPay(context).setOnAliPayCallBack(new OnAliPayCallBack() {
            @Override
            public void onSUCCESS() {

                if (onThridClick != null) {
                    onThridClick.onSuccessCallBack();
                }
            }

            @Override
            public void onFAILE() {
                if (onThridClick != null) {
                    onThridClick.onFildCallBack();
                }
            }
        });
        AliPay.getAliPay(context).payV2(bean);

    }

    /**
     * Finishes the activity given to setActivity, if any. The field is not cleared afterwards, so
     * later successes act on the same reference.
     */
    public void lastfinish() {
        if (activity != null)
            activity.finish();
    }

    /**
     * Pays from the account balance by posting the order number, paystatus "6" and the password to
     * USER_AMOUNT_PAY under code 1032. The outcome goes only to onYuEMsg: a fixed success text, or
     * on failure the error message from the server's BaseModel. No result screen is opened here.
     */
    public void startYuEPay(final String orderNum, final String payPwd) {
        Map<String, String> map = new HashMap<>();
        map.put("ordernum", orderNum);
        map.put("paystatus", "6");
        map.put("paypwd", payPwd);
        CallServer.getInstance().request(context, 1032, HttpIntent.getInstance().netPostParams(map, UrlConfig.USER_AMOUNT_PAY, context), new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response, Object model) {
                if (onYuEMsg != null)
                    onYuEMsg.callBack(true, "支付成功");
            }

            @Override
            public void onFailed(int what, Response<String> response, BaseModel baseModel) {
                if (onYuEMsg != null)
                    onYuEMsg.callBack(false, baseModel.getErrorMessage());
            }
        }, true, true, AliBeanModel.class);
    }


    public void setOnYuEMsg(OnYuEMsg onYuEMsg) {
        this.onYuEMsg = onYuEMsg;
    }


    /**
     * Single entry point posting order_no, type and paypwd to ORDER_PAY under code 1056, with
     * payType choosing how the reply is handled. 1 parses a WxPayModel and runs onWXPay; 2 parses
     * an AliBeanModel and runs onALiPay; 3 is a balance payment whose success screen opens
     * straight from the server reply. Any other payType sends no request, though the listener
     * below is still installed.
     */
    public void startPay(final String order_id, int payType, final String payPwd) {
        // The raw Map holds only strings; payType becomes one by appending "", so 2 becomes "2".
        Map map = new HashMap();
        map.put("order_no", order_id);
        map.put("type", payType + "");
        map.put("paypwd", payPwd);

        // This replaces any onThridClick a caller set. After startPay, a WeChat or Alipay success
        // posts a BusConfig.MY_SERVICE message carrying "1" on RxBus, and a failure adds nothing
        // beyond the result screen.
        onThridClickand = new OnThridClick() {
            @Override
            public void onSuccessCallBack() {
                Message message = Message.obtain();
                message.what = BusConfig.MY_SERVICE;
                message.obj = "1";
                RxBus.getDefault().post(message);
            }

            @Override
            public void onFildCallBack() {

            }
        };
        setOnThridClick(onThridClickand);

        switch (payType) {
            case 1: {
                CallServer.getInstance().request(context, 1056, HttpIntent.getInstance().netPostParams(map, UrlConfig.ORDER_PAY, context), new HttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response, Object bean) {
                        WxPayModel model = (WxPayModel) bean;
                        onWXPay(model, order_id);
                    }

                    @Override
                    public void onFailed(int what, Response<String> response, BaseModel baseModel) {

                        Intent intent = new Intent(context, PayResultActivity.class);
                        intent.putExtra("pay_result", false);
                        intent.putExtra("order_num", order_id);
                        intent.putExtra("pay_date", DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                        context.startActivity(intent);

                    }
                }, true, false, WxPayModel.class);


            }
            break;
            case 2: {
                CallServer.getInstance().request(context, 1056, HttpIntent.getInstance().netPostParams(map, UrlConfig.ORDER_PAY, context), new HttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response, Object bean) {
                        AliBeanModel model = (AliBeanModel) bean;
                        onALiPay(model, order_id);
                    }


                    @Override
                    public void onFailed(int what, Response<String> response, BaseModel baseModel) {
                        Intent intent = new Intent(context, PayResultActivity.class);
                        intent.putExtra("pay_result", false);
                        intent.putExtra("order_num", order_id);
                        intent.putExtra("pay_date", DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                        context.startActivity(intent);


                    }
                }, true, false, AliBeanModel.class);

            }
            break;
            // The balance branch posts the RxBus message itself, because no SDK callback runs here
            // to trigger the listener installed above.
            case 3: {
                CallServer.getInstance().request(context, 1056, HttpIntent.getInstance().netPostParams(map, UrlConfig.ORDER_PAY, context), new HttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response, Object model) {
                        Intent intent = new Intent(context, PayResultActivity.class);
                        intent.putExtra("pay_result", true);
                        intent.putExtra("order_num", order_id);
                        intent.putExtra("pay_date", DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                        context.startActivity(intent);

                        Message message = Message.obtain();
                        message.what = BusConfig.MY_SERVICE;
                        message.obj = "1";
                        RxBus.getDefault().post(message);

                    }

                    @Override
                    public void onFailed(int what, Response<String> response, BaseModel baseModel) {
                        Intent intent = new Intent(context, PayResultActivity.class);
                        intent.putExtra("pay_result", false);
                        intent.putExtra("order_num", order_id);
                        intent.putExtra("pay_date", DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                        context.startActivity(intent);

                    }
                }, true, false, AliBeanModel.class);

            }
            break;
        }

    }


    /**
     * Pays an order started from a web page through ACTIVE_H5_TO_APP_PAY under code 6033; payType
     * is a string: "1" WeChat, "2" Alipay, "3" balance. Server failures send a fixed failure text
     * to onYuEMsg. SDK outcomes reach onToH5ThidPayListener through onWXH5Pay or onALiH5Pay, and a
     * balance success reaches onYuEListener. Other strings do nothing, and a null payType makes
     * the string switch throw a NullPointerException.
     */
    public void toH5Pay(String payType, final String order_no, String payPwd) {
        switch (payType) {
            case "1": {
                Map map = new HashMap();
                map.put("order_no", order_no);
                // payType is already a String, so appending "" leaves it unchanged.
                map.put("pay_type", payType + "");
                map.put("paypwd", payPwd);
                CallServer.getInstance().request(context, 6033, HttpIntent.getInstance().netPostParams(map, UrlConfig.ACTIVE_H5_TO_APP_PAY, context), new HttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response, Object bean) {

                        // Converts the web-flow reply into the WxPayModel shape onWXH5Pay reads.
                        // The timestamp is turned into its string form by appending "", so 12345
                        // becomes "12345".
                        ResultWXData data = (ResultWXData) bean;
                        WxPayModel model = new WxPayModel();
                        WxPayModel.DataBean bean1 = new WxPayModel.DataBean();
                        ResultWXData.DataBean bean2 = data.getData();
                        bean1.setSign(bean2.getSign());
                        bean1.setAppid(bean2.getAppid());
                        bean1.setMch_id(bean2.getMch_id());
                        bean1.setNonce_str(bean2.getNonce_str());
                        bean1.setPrepayId(bean2.getPrepayId());
                        bean1.setTimeStamp(bean2.getTimeStamp() + "");
                        bean1.setTrade_type(bean2.getTrade_type());
                        model.setData(bean1);
                        onWXH5Pay(model, order_no);
                    }

                    @Override
                    public void onFailed(int what, Response<String> response, BaseModel baseModel) {
                        if (onYuEMsg != null)
                            onYuEMsg.callBack(false, "支付失败");
                    }
                }, true, false, ResultWXData.class);

            }
            break;
            case "2": {
                Map map = new HashMap();
                map.put("order_no", order_no);
                map.put("pay_type", payType + "");
                map.put("paypwd", payPwd);
                CallServer.getInstance().request(context, 6033, HttpIntent.getInstance().netPostParams(map, UrlConfig.ACTIVE_H5_TO_APP_PAY, context), new HttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response, Object bean) {

                        // Builds an AliBeanModel from the reply's sign plus the order number, so
                        // onALiH5Pay can read the sign through getData as the other Alipay flows
                        // do.
                        ResultData data = (ResultData) bean;
                        AliBeanModel model = new AliBeanModel();
                        AliBeanModel.DataBean bean2 = new AliBeanModel.DataBean();
                        bean2.setSign(data.getData().getSign());
                        bean2.setOrdernum(order_no);
                        model.setData(bean2);
                        onALiH5Pay(model, order_no);
                    }

                    @Override
                    public void onFailed(int what, Response<String> response, BaseModel baseModel) {
                        if (onYuEMsg != null)
                            onYuEMsg.callBack(false, "支付失败");

                    }
                }, true, false, ResultData.class);

            }
            break;
            case "3": {
                Map map = new HashMap();
                map.put("order_no", order_no);
                map.put("pay_type", payType + "");
                map.put("paypwd", payPwd);
                CallServer.getInstance().request(context, 6033, HttpIntent.getInstance().netPostParams(map, UrlConfig.ACTIVE_H5_TO_APP_PAY, context), new HttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response, Object model) {
                        // Only success goes to onYuEListener; the failure branch below reports
                        // through onYuEMsg.
                        if(onYuEListener!=null)
                            onYuEListener.onSuccess(true);
                    }

                    @Override
                    public void onFailed(int what, Response<String> response, BaseModel baseModel) {
                        if (onYuEMsg != null)
                            onYuEMsg.callBack(false, "支付失败");
                    }
                }, true, false, AliBeanModel.class);


            }
            break;
        }

    }

    /**
     * Sends the same requests as the "1" and "2" branches of toH5Pay, but server failures go to
     * onToH5ThidPayListener.filed instead of onYuEMsg. There is no balance branch, so "3" and any
     * other string send nothing.
     */
    public void toH5ThidPay(String payType, final String order_no, String payPwd) {
        switch (payType) {
            case "1": {
                Map map = new HashMap();
                map.put("order_no", order_no);
                map.put("pay_type", payType + "");
                map.put("paypwd", payPwd);
                CallServer.getInstance().request(context, 6033, HttpIntent.getInstance().netPostParams(map, UrlConfig.ACTIVE_H5_TO_APP_PAY, context), new HttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response, Object bean) {
                        ResultWXData data = (ResultWXData) bean;
                        WxPayModel model = new WxPayModel();
                        WxPayModel.DataBean bean1 = new WxPayModel.DataBean();
                        ResultWXData.DataBean bean2 = data.getData();
                        bean1.setSign(bean2.getSign());
                        bean1.setAppid(bean2.getAppid());
                        bean1.setMch_id(bean2.getMch_id());
                        bean1.setNonce_str(bean2.getNonce_str());
                        bean1.setPrepayId(bean2.getPrepayId());
                        bean1.setTimeStamp(bean2.getTimeStamp() + "");
                        bean1.setTrade_type(bean2.getTrade_type());
                        model.setData(bean1);
                        onWXH5Pay(model, order_no);
                    }

                    @Override
                    public void onFailed(int what, Response<String> response, BaseModel baseModel) {
                        if (onToH5ThidPayListener != null) {
                            onToH5ThidPayListener.filed();
                        }
                    }
                }, true, false, ResultWXData.class);

            }
            break;
            case "2": {
                Map map = new HashMap();
                map.put("order_no", order_no);
                map.put("pay_type", payType + "");
                map.put("paypwd", payPwd);
                CallServer.getInstance().request(context, 6033, HttpIntent.getInstance().netPostParams(map, UrlConfig.ACTIVE_H5_TO_APP_PAY, context), new HttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response, Object bean) {
                        ResultData data = (ResultData) bean;
                        AliBeanModel model = new AliBeanModel();
                        AliBeanModel.DataBean bean2 = new AliBeanModel.DataBean();
                        bean2.setSign(data.getData().getSign());
                        bean2.setOrdernum(order_no);
                        model.setData(bean2);
                        onALiH5Pay(model, order_no);
                    }

                    @Override
                    public void onFailed(int what, Response<String> response, BaseModel baseModel) {
                        if (onToH5ThidPayListener != null) {
                            onToH5ThidPayListener.filed();
                        }
                    }
                }, true, false, ResultData.class);


            }
            break;
        }

    }

    public void setOnToH5ThidPayListener(OnToH5ThidPayListener onToH5ThidPayListener) {
        this.onToH5ThidPayListener = onToH5ThidPayListener;
    }

    /**
     * Outcome of the web-page WeChat and Alipay payments; success is called only after lastfinish
     * has run.
     */
    public interface OnToH5ThidPayListener {
        public void success();

        public void filed();
    }


    /**
     * Sets the screen lastfinish closes; the shared object keeps this reference until another call
     * replaces it.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }


    /**
     * Opens the result screen marked successful for order_num, stamped with the current time.
     */
    public void paySuccess(String order_num) {
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra("pay_result", true);
        intent.putExtra("order_num", order_num);
        intent.putExtra("pay_date", DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        context.startActivity(intent);
    }

    /**
     * Same as paySuccess plus the is_car_wash flag set to true.
     */
    public void payCarWashSuccess(String order_num) {
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra("pay_result", true);
        intent.putExtra("order_num", order_num);
        intent.putExtra("pay_date", DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        intent.putExtra("is_car_wash", true);
        context.startActivity(intent);
    }

    /**
     * Opens the result screen marked failed for order_num, stamped with the current time.
     */
    public void payFild(String order_num) {
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra("pay_result", false);
        intent.putExtra("order_num", order_num);
        intent.putExtra("pay_date", DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        context.startActivity(intent);
    }


    /**
     * Parking variant of the success screen: it sets is_park_order and carries no order_num extra.
     */
    public void payParkOrderSuccess() {
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra("pay_result", true);
        intent.putExtra("is_park_order", true);
        intent.putExtra("pay_date", DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        context.startActivity(intent);
    }


    /**
     * Parking failures show a dialog through the shared RyDialogUtils, built from the current
     * context, instead of opening PayResultActivity.
     */
    public void payParkOrderFild() {
        RyDialogUtils.getInstaces(context).showParkOrderFailure();
    }


    /**
     * Outcome of the WeChat and Alipay SDK flows. Only one listener is held at a time:
     * setOnThridClick sets it, and each startPay call replaces it.
     */
    public interface OnThridClick {
        public void onSuccessCallBack();

        public void onFildCallBack();
    }

    public void setOnThridClick(OnThridClick onThridClick) {
        this.onThridClick = onThridClick;
    }


    /**
     * Stores the one listener for balance success in toH5Pay; a later call replaces the earlier
     * one.
     */
    public void setOnYuEListener(OnYuEListener onYuEListener) {
        this.onYuEListener = onYuEListener;
    }

    /**
     * Within this class onSuccess is called only with true, from the balance branch of toH5Pay.
     */
    public interface OnYuEListener {
        public void onSuccess(boolean isSuccess);
    }


    /**
     * Launches WeChat from the same six signing fields as onWXPay, but reports only to
     * onToH5ThidPayListener. It opens no result screen, does not touch onThridClick, and finishes
     * the activity only on success.
     */
    public void onWXH5Pay(WxPayModel model,  final String orderNo) {
        UserOrder order = new UserOrder();
        order.setAppid(model.getData().getAppid());
        order.setMch_id(model.getData().getMch_id());
        order.setPrepayId(model.getData().getPrepayId());
        order.setNonce_str(model.getData().getNonce_str());
        order.setTimeStamp(model.getData().getTimeStamp());
        order.setSign(model.getData().getSign());

        WXPay.getWxPay(context).genPayReq(order);
        WXPayEntryActivity.onPayCallBack(new WXPayEntryActivity.PayCallBack() {
            @Override
            public void success() {

                lastfinish();

                if(onToH5ThidPayListener!=null)
                    onToH5ThidPayListener.success();

            }

            @Override
            public void filed() {


                if(onToH5ThidPayListener!=null)
                    onToH5ThidPayListener.filed();

            }
        });
    }

    /**
     * Alipay counterpart of onWXH5Pay: the callback is registered before payV2, success finishes
     * the activity before notifying, and failure only notifies.
     */
    public void onALiH5Pay(AliBeanModel model, final String orderNo) {
        AlipayBean bean = new AlipayBean();
        bean.setSign(model.getData().getSign());
        AliPay.getAliPay(context).setOnAliPayCallBack(new OnAliPayCallBack() {
            @Override
            public void onSUCCESS() {

                lastfinish();

                if(onToH5ThidPayListener!=null)
                    onToH5ThidPayListener.success();

            }

            @Override
            public void onFAILE() {
                if(onToH5ThidPayListener!=null)
                    onToH5ThidPayListener.filed();
            }
        });
        AliPay.getAliPay(context).payV2(bean);

    }




}
