/*
 * Shows the progress of a return or exchange request for one order item and lets the user act on
 * it. onCreate reads intent extras and calls returnGoodsOrderData, which fetches the request
 * through HttpMethods. setReturnGoods then fills the texts, wires the buttons and shows or hides
 * the numbered step panels from the flags in the reply. Paying a difference goes through payDiff
 * and then startYuePay, startWXPay or startAliPay, and submitting a waybill number goes through
 * lodAddTranstion. Each of these fetches the request again on success, so setReturnGoods runs
 * again on the same views. setAffirm confirms receipt, posts an RxBus message and closes the
 * screen.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.bean.AddTranstionModel;
import co.cymebex.mian.bean.AliBeanModel;
import co.cymebex.mian.bean.DiffAmountModel;
import co.cymebex.mian.bean.ReturnGoodsOrderModel;
import co.cymebex.mian.bean.WxPayModel;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.utils.Payutils;
import co.cymebex.mian.utils.RyDialogUtils;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.model.MyOnCliclListener;
import com.mireren.model.OnCheckListener;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.utils.AppUtil;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The fields below are filled by ButterKnife.inject in onCreate and must not be used before that
 * call. The views are grouped by suffix into the step panels rlContent1 to rlContent7, and
 * setReturnGoods drives their visibility.
 */
public class ExchangedFlowActivity extends ActivitySupport {
	@InjectView(R.id.iv_show_icon)
	ImageView ivShowIcon;
	@InjectView(R.id.v_show_line)
	View vShowLine;
	@InjectView(R.id.tv_show_title)
	TextView tvShowTitle;
	@InjectView(R.id.tv_show_return_goods_cause)
	TextView tvShowReturnGoodsCause;
	@InjectView(R.id.tv_show_price)
	TextView tvShowPrice;
	@InjectView(R.id.tv_show_time)
	TextView tvShowTime;
	@InjectView(R.id.rl_content_1)
	LinearLayout rlContent1;
	@InjectView(R.id.iv_show_icon2)
	ImageView ivShowIcon2;
	@InjectView(R.id.v_show_line2)
	View vShowLine2;
	@InjectView(R.id.tv_show_title2)
	TextView tvShowTitle2;
	@InjectView(R.id.tv_show_diff_money)
	TextView tvShowDiffMoney;
	@InjectView(R.id.tv_show_time2)
	TextView tvShowTime2;
	@InjectView(R.id.btn_yes_diff)
	Button btnYesDiff;
	@InjectView(R.id.btn_no_diff)
	Button btnNoDiff;
	@InjectView(R.id.btn_show_diff_money)
	Button btnShowDiffMoney;
	@InjectView(R.id.rl_content_2)
	LinearLayout rlContent2;
	@InjectView(R.id.iv_show_icon3)
	ImageView ivShowIcon3;
	@InjectView(R.id.v_show_line3)
	View vShowLine3;
	@InjectView(R.id.tv_show_title3)
	TextView tvShowTitle3;
	@InjectView(R.id.tv_show_exchange_address)
	TextView tvShowExchangeAddress;
	@InjectView(R.id.tv_show_username)
	TextView tvShowUsername;
	@InjectView(R.id.tv_show_username_phone)
	TextView tvShowUsernamePhone;
	@InjectView(R.id.cet_show_logistics_company)
	EditText cetShowLogisticsCompany;//填写物流公司
	
	@InjectView(R.id.cet_show_ordernum)
	EditText cetShowOrdernum;//填写运单号码
	@InjectView(R.id.btn_commit_ordernum)
	Button btnCommitOrdernum;
	@InjectView(R.id.rl_content_3)
	LinearLayout rlContent3;
	@InjectView(R.id.iv_show_icon4)
	ImageView ivShowIcon4;
	@InjectView(R.id.v_show_line4)
	View vShowLine4;
	@InjectView(R.id.tv_show_title4)
	TextView tvShowTitle4;
	@InjectView(R.id.rl_content_4)
	LinearLayout rlContent4;
	@InjectView(R.id.iv_show_icon7)
	ImageView ivShowIcon7;
	@InjectView(R.id.v_show_line7)
	View vShowLine7;
	@InjectView(R.id.rl_content_7)
	LinearLayout rlContent7;
	@InjectView(R.id.iv_show_icon5)
	ImageView ivShowIcon5;
	@InjectView(R.id.v_show_line5)
	View vShowLine5;
	@InjectView(R.id.tv_show_title5)
	TextView tvShowTitle5;
	@InjectView(R.id.rl_content_5)
	LinearLayout rlContent5;
	@InjectView(R.id.iv_show_icon6)
	ImageView ivShowIcon6;
	@InjectView(R.id.tv_show_title6)
	TextView tvShowTitle6;
	@InjectView(R.id.tv_show_time6)
	TextView tvShowTime6;
	@InjectView(R.id.btn_show_check_logistics)
	Button btnShowCheckLogistics;
	@InjectView(R.id.rl_content_6)
	LinearLayout rlContent6;
	/**
	 * This button has two roles. onCreate makes it open the rules page, and setReturnGoods may
	 * later replace that listener with one that confirms receipt, since a view keeps only its last
	 * click listener.
	 */
	@InjectView(R.id.ganshade)
	Button ganshade;
	@InjectView(R.id.copy_wuliuhao)
	TextView copy_wuliuhao;
	@InjectView(R.id.tv_show_return_goods_describe)
	TextView tvShowReturnGoodsDescribe;

   private String title_name;
	private String order_id;
	/**
	 * Read from the intent in onCreate and passed unchanged as the payload of the RxBus message
	 * that setAffirm posts. If the extra is missing, that payload is null.
	 */
	String pagestatus;



	@Override protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_exchanged_flow );
		ButterKnife.inject( this );
		pagestatus=getIntent().getStringExtra("pagestatus");
		initialize();
		// Registered after initialize. The success callback of the request started there runs
		// setReturnGoods, which may install the confirm-receipt listener in place of this one.
		ganshade.setOnClickListener( new View.OnClickListener() {
			@Override public void onClick( View v ) {
				onExchangRule();
			}
		} );
	}


	private void initialize() {
		Intent intent = getIntent();
		order_id = intent.getStringExtra("order_id");
		title_name = intent.getStringExtra( "title_name" );

		// The empty-string prefix turns a missing title_name extra into the text null rather than
		// passing null on.
		setCtenterTitle( "" + title_name );

		returnGoodsOrderData();
	}

	public void onExchangRule() {
		Intent intent = new Intent( context , WebLoadingActivity.class );
		intent.putExtra("url", UrlConfig.EXCHANG_RULE);
		startActivity( intent );
	}

	/**
	 * Loads the request for this order and product and hands its data to setReturnGoods. It is
	 * also the refresh step after every successful submit or payment. On error only the base
	 * subscriber's handling runs, so the screen keeps what it already shows.
	 */
	private void returnGoodsOrderData() {
		HashMap<String, String> map = new HashMap<>();
		map.put( "order_id", order_id );
		// productid is read from the intent at each call, so every refresh sends the same product
		// id as the first load.
		map.put("product_id", getIntent().getStringExtra("productid"));

		ProgressSubscriber<ReturnGoodsOrderModel> sub= new ProgressSubscriber<ReturnGoodsOrderModel>(context) {
			@Override
			public void onSuccess( ReturnGoodsOrderModel returnGoodsOrderModel ) {
				super.onSuccess( returnGoodsOrderModel );
				setReturnGoods(returnGoodsOrderModel.getData());

			}

			@Override
			public void onError( BaseModel baseModel ) {
				super.onError( baseModel );

			}
		};

		HttpMethods.getInstance().returnGoodsOrder( sub, map, context );
	}

	/**
	 * Rebuilds the screen from one request record, on every refresh, against the same views.
	 * Visibility is set only in some branches, so a panel shown by an earlier call stays shown
	 * unless a later branch hides it. For example, rlContent3 is made visible in several places
	 * but is never hidden here.
	 */
	private void setReturnGoods(final ReturnGoodsOrderModel.DataBean listBean ) {

		if ( listBean.getStatus() == 1 ) {//订单状态。1退货 2换货
			tvShowTitle.setText( "您已经提交了退货申请，等待卖家确认" );
			tvShowReturnGoodsCause.setText( "退货原因：" + listBean.getReason() );

		} else {
			tvShowReturnGoodsCause.setText( "换货原因：" + listBean.getReason() );
			tvShowTitle.setText( "您已经提交了换货申请，等待卖家确认" );

		}
		tvShowReturnGoodsDescribe.setText( "备注：" +listBean.getDescribe() );
		tvShowPrice.setText("金额：￥" + listBean.getTotal_price());
		tvShowTime.setText("申请时间：" + listBean.getApply_time());
		tvShowTime2.setText("申请时间：" + listBean.getApply_time());
		tvShowDiffMoney.setText("差额：￥" + listBean.getDiff_money());//差额显示
		// The listener captures this call's listBean, and each refresh installs a new listener. A
		// click therefore uses the latest loaded amount and id.
		btnShowDiffMoney.setOnClickListener( new View.OnClickListener() {
			@Override public void onClick( View v ) {
				// Only a difference above zero opens payment. A diff_money of 0.00 parses to 0 and
				// the click does nothing, while 12.5 opens the pay dialog for 12.5.
				if(StrUtil.parseDouble( listBean.getDiff_money() )>0)
				payDiff(listBean.getReturn_goods_id(), listBean.getDiff_money());//用户同意支付差额
			}
		} );
		if ( listBean.getStatus() == 1 ) {
			tvShowExchangeAddress.setText( "退货地址：" + listBean.getAddress() );
		} else
			tvShowExchangeAddress.setText( "换货地址：" + listBean.getAddress() );

		tvShowUsername.setText( "收货人：" + listBean.getUsername() );
		tvShowUsernamePhone.setText( "联系方式：" + listBean.getTel() );
		btnCommitOrdernum.setOnClickListener( new View.OnClickListener() {//提交运单号
			@Override public void onClick( View v ) {
				String transtion_no = cetShowOrdernum.getText().toString().trim();
				String logistics_company = cetShowLogisticsCompany.getText().toString().trim();
				// Both values are trimmed, so spaces alone count as empty. The waybill number is
				// checked first, so with both fields empty only its message shows.
				if (TextUtils.isEmpty( transtion_no )) {
					ToastUtil.showShort( context , "运单号不能为空" );
				} else if (TextUtils.isEmpty( logistics_company )) {
					ToastUtil.showShort( context , "物流公司不能为空" );
				} else {
					// On success lodAddTranstion reloads the request. The reply then carries both
					// values, and the block further down hides this button and locks the form.
					lodAddTranstion( transtion_no , listBean.getReturn_goods_id() , logistics_company );
				}
			}
		} );

		tvShowTitle6.setText( "卖家已发货，物流编号为"+
				listBean.getLogistics_no() );
		tvShowTime6.setText( "" );

		// The dialog shows the tracking number and courier company. Its cancel handler does
		// nothing, and its copy handler puts only the tracking number on the clipboard.
		copy_wuliuhao.setOnClickListener( new View.OnClickListener() {
			@Override public void onClick( View v ) {

				RyDialogUtils.getInstaces( context ).showDialogInfo(
						"物流号：" + listBean.getLogistics_no() + "\n快递公司:" + listBean.getLogistics_company() ,
						"取消" , "复制" , new MyOnCliclListener() {
							@Override public void onClick( View v ) {

							}
						} , new MyOnCliclListener() {
							@Override public void onClick( View v ) {
								AppUtil.copy( listBean.getLogistics_no() , context );
								ToastUtil.showShort( context , "复制成功！" );
							}
						} );
			}
		} );
		//订单状态。1退货 2换货
      if(listBean.getStatus()==1){
		  tvShowTitle3.setVisibility( View.VISIBLE );
	  }
		//需要支付差额
		if( StrUtil.parseDouble(listBean.getDiff_money())>0){
			// With a positive difference, is_diff 1 hides and disables the pay button, hides the
			// decline button, shows btnYesDiff and opens panel 3. is_diff 2 shows the pay and
			// decline buttons and hides btnYesDiff. Any other value changes nothing here.
			if(listBean.getIs_diff()==1){
				rlContent3.setVisibility( View.VISIBLE);
				btnShowDiffMoney.setEnabled( false );
				btnShowDiffMoney.setVisibility( View.GONE );
				btnNoDiff.setVisibility( View.GONE );
				btnYesDiff.setVisibility( View.VISIBLE );
			}else if(listBean.getIs_diff()==2){
				btnYesDiff.setVisibility( View.GONE );
				btnShowDiffMoney.setVisibility( View.VISIBLE );//有差额
				btnNoDiff.setVisibility( View.VISIBLE );
			}


			}else{

			// With no positive difference the buttons end up as in the is_diff 1 case, but panel 3
			// is not opened here.
			btnShowDiffMoney.setEnabled( false );//没差额
			btnShowDiffMoney.setVisibility( View.GONE );
			btnNoDiff.setVisibility( View.GONE );
			btnYesDiff.setVisibility( View.VISIBLE );
		}

	             // Trace for an exchange (status 2) with is_agree 1 and diff_money 0: panel 2 is
	             // shown, and because the difference is not above zero, panel 3 is shown too. For
	             // a return, panel 2 is hidden and panel 3 is shown whatever the difference.
	             if(listBean.getIs_agree()==1 ){// 是否同意。0:等待 1：同意


				 if(listBean.getStatus()==1){
					 rlContent2.setVisibility( View.GONE);
					 rlContent3.setVisibility( View.VISIBLE); }
			else
					 rlContent2.setVisibility( View.VISIBLE);

				 if( !( StrUtil.parseDouble(listBean.getDiff_money())>0)){
				 	rlContent3.setVisibility( View.VISIBLE);
				 }
			 }

		 // A waiting request hides panel 2. An is_agree value other than 0 or 1 leaves the panels
		 // as earlier steps set them.
		 if(listBean.getIs_agree()==0 ){

			 rlContent2.setVisibility( View.GONE);
		 }


		// is_confirm is compared as a string: 1 shows panel 5 and 0 hides it. The confirm-receipt
		// action is wired only for an exchange whose tracking number is non-empty.
		if(listBean.getIs_confirm().equals( "1" )){ rlContent5.setVisibility( View.VISIBLE );//是否确认 0否 1是
			if(listBean.getStatus()==1){
				tvShowTitle5.setText( "卖家已确认收货，退货已完成～" );
			}
			else {tvShowTitle5.setText( "卖家已确认收货，并打包换货商品准备发货～" );
				if(listBean.getLogistics_no()!=null
						&&!TextUtils.isEmpty( listBean.getLogistics_no() )){
				ganshade.setText( "确认收货" );
				ganshade.setOnClickListener( new View.OnClickListener() {
					@Override public void onClick( View v ) {
						// Sends the orderitemid extra, not the order_id field, with type 1.
						setAffirm(getIntent().getStringExtra("orderitemid"),"1");
					}
				} );
				}

			}
		}
		if(listBean.getIs_confirm().equals( "0" )){rlContent5.setVisibility( View.GONE );}



		// The form is locked only when both the stored waybill number and the company are
		// non-empty. Panel 4 is then shown, and the two fields are filled with the stored values
		// and disabled, so they cannot be submitted again.
		if (!TextUtils.isEmpty( listBean.getTranstion_no() )
				&& !TextUtils.isEmpty( listBean.getLogistics_company() )) {
			btnCommitOrdernum.setVisibility( View.GONE );//隐藏提交订单号按钮
			rlContent4.setVisibility( View.VISIBLE );
			cetShowOrdernum.setText( "" + listBean.getTranstion_no() );
			cetShowLogisticsCompany.setText( "" + listBean.getLogistics_company() );
			cetShowOrdernum.setEnabled( false );
			cetShowLogisticsCompany.setEnabled( false );
		}


		// Panel 6 appears only once the seller's tracking number is non-empty. Its title text is
		// set above in every case.
		if(!TextUtils.isEmpty( listBean.getLogistics_no() )){rlContent6.setVisibility( View.VISIBLE );}

	}

	/**
	 * Sends the waybill number and courier company with return_goods_id converted to a decimal
	 * string. Success shows a toast and reloads the request, which locks the form.
	 */
	private void lodAddTranstion( String transtion_no , int return_goods_id , String logistics_company ) {
		HashMap<String, String> map = new HashMap<>();
		map.put( "return_goods_id" , "" + return_goods_id );
		map.put( "transtion_no" , transtion_no );
		map.put( "logistics_company" , logistics_company );
		ProgressSubscriber<AddTranstionModel> sub = new ProgressSubscriber<AddTranstionModel>( context ) {
			@Override public void onSuccess(AddTranstionModel addTranstionModel ) {
				super.onSuccess( addTranstionModel );
				ToastUtil.showShort( context , "提交成功" );
				returnGoodsOrderData();
			}

			@Override public void onError( BaseModel baseModel ) {
				super.onError( baseModel );

			}
		};
		HttpMethods.getInstance().addTranstion( sub , map , context );

	}


	/**
	 * Opens the pay dialog for the difference, then registers one listener for the three pay
	 * choices. Each branch passes the id the dialog hands back, together with this call's
	 * diff_money, to its pay method.
	 */
	private void payDiff( final int returnGoodsId , final String diff_money ) {

		RyDialogUtils.getInstaces( context ).showStartPayDialog( diff_money + "" ,
				"" + diff_money ,
				"" + returnGoodsId , this , false , 4 );

		RyDialogUtils.getInstaces( context ).setOnPayClickListener( new RyDialogUtils.OnPayClickListener() {
			@Override
			public void yue(final String  orderid ) {
				RyDialogUtils.getInstaces( context ).setPaypassWord();
				RyDialogUtils.getInstaces( context ).setOnCheckListener( new OnCheckListener() {
					// The balance route first asks for the pay password. The payment is sent only
					// when the check succeeds, and a failed check just shows its message.
					@Override public void success( String pay_pass ) {
						startYuePay( diff_money , pay_pass , orderid );
					}

					@Override public void filed( String msg ) {
						ToastUtil.showShort( context , msg );
					}
				} );
			}

			@Override public void wechat(String orderid) {
				startWXPay( diff_money , orderid );//传差额
			}

			@Override public void alipay(String orderid) {
				startAliPay( diff_money , orderid );
			}
		} );
	}

	/**
	 * Requests pay parameters for the difference, hands them to Payutils.onWXPay, then registers
	 * the result callbacks. Only success reloads the request; the failure callback does nothing.
	 */
	private void startWXPay(String price, String returnGoodsId) {
		Map<String, String> map = new HashMap<>();
		map.put( "price" , price );
		map.put( "return_goods_id" , returnGoodsId );

		ProgressSubscriber<WxPayModel> sub = new ProgressSubscriber<WxPayModel>( context ) {
			@Override
			public void onSuccess( WxPayModel wxPayModel ) {
				super.onSuccess( wxPayModel );
				Payutils.getInstaces( context ).onWXPay( wxPayModel );
				Payutils.getInstaces( context ).setOnThridClick( new Payutils.OnThridClick() {
					@Override
					public void onSuccessCallBack() {
						returnGoodsOrderData();
					}
					@Override
					public void onFildCallBack() {

					}
				} );
			}

			@Override
			public void onError( BaseModel baseModel ) {
				super.onError( baseModel );

			}
		};

		HttpMethods.getInstance().wxPaydiffAmount( sub , map , context );
	}

	/**
	 * Same flow as startWXPay, using the aliPaydiffAmount request and Payutils.onALiPay.
	 */
	private void startAliPay(String price, String returnGoodsId ) {
		Map<String, String> aliPaylMap = new HashMap<>();
		aliPaylMap.put( "price" , "" + price );
		aliPaylMap.put( "return_goods_id" , "" + returnGoodsId );
		ProgressSubscriber<AliBeanModel> sub = new ProgressSubscriber<AliBeanModel>( context ) {
			@Override
			public void onSuccess( AliBeanModel aliBeanModel ) {
				super.onSuccess( aliBeanModel );
				Payutils.getInstaces( context ).onALiPay( aliBeanModel );
				Payutils.getInstaces( context ).setOnThridClick( new Payutils.OnThridClick() {
					@Override
					public void onSuccessCallBack() {
						returnGoodsOrderData();
					}
					@Override
					public void onFildCallBack() {

					}
				} );
			}

			@Override
			public void onError( BaseModel baseModel ) {
				super.onError( baseModel );

			}
		};
		HttpMethods.getInstance().aliPaydiffAmount( sub , aliPaylMap , context );

	}

	/**
	 * Pays the difference from the account balance in a single request that carries the price, the
	 * password and the id. There is no outside pay step, so success shows a toast and reloads
	 * right away.
	 */
	private void startYuePay(String price, String pay_pass, String returnGoodsId  ) {
		Map<String, String> balanceMap = new HashMap<>();
		balanceMap.put( "price" , "" + price );
		balanceMap.put( "pwd" , pay_pass );
		balanceMap.put( "return_goods_id" , returnGoodsId );
		balanceMap.put( "paystatus" , "6" );

		ProgressSubscriber<DiffAmountModel> sub = new ProgressSubscriber<DiffAmountModel>( context ) {
			@Override
			public void onSuccess( DiffAmountModel diffAmountModel ) {
				super.onSuccess( diffAmountModel );
				ToastUtil.showShort( context , "余额支付成功" );

				returnGoodsOrderData();

			}

			@Override
			public void onError( BaseModel baseModel ) {
				super.onError( baseModel );

			}
		};

		HttpMethods.getInstance().diffAmount( sub , balanceMap , context );
	}
	/**
	 * Confirms receipt for the given item id and type. On success it posts a Message to the
	 * default RxBus, with what set to BusConfig.MY_SERVICE and obj set to pagestatus, and only
	 * then finishes the activity. On error the screen stays open.
	 */
	private void setAffirm(String order_id,String type ){
		Map<String , String> map = new HashMap<>();
		map.put( "order_id" , "" + order_id );
		map.put( "type" , "" + type );

		ProgressSubscriber<BaseModel> subscriber = new ProgressSubscriber<BaseModel>( context ) {
			@Override
			public void onSuccess( BaseModel baseModel ) {
				super.onSuccess( baseModel );
				Message message = new Message();
				message.what = BusConfig.MY_SERVICE;
				message.obj = pagestatus;
				RxBus.getDefault().post( message );
				finish();
			}

			@Override
			public void onError( BaseModel baseModel ) {
				super.onError( baseModel );
			}
		};

		HttpMethods.getInstance().confirmStatus( subscriber , map , context );
	}
}
