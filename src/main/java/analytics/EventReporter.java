/*
 * Sends app analytics events to AppsFlyer, when App.context is set, and to a backend report
 * endpoint. Each log method builds a map whose "data" entry holds the event name, logs it to
 * AppsFlyer and passes it to uploadReport with key 800002. uploadReport wraps that one event with
 * device, app and OS fields and posts it through Retrofit and RxJava. recordPurchase keeps a
 * greenDAO table of Google order ids so each order is reported once, first flushing ids cached as
 * JSON in ConfigHolder. It then stores the new order, logs success events and sends af_subscribe
 * or af_purchase, in some cases only after a server check. Callers share the single instance in
 * Holder.
 */
package analytics;

import android.database.Cursor;
import android.os.Build;
import android.text.TextUtils;

import app.api.ApiRepository;
import app.network.ServerSettings;
import base.DisposableContainer;
import app.core.DeviceIdProvider;
import app.core.UserSession;
import db.DbManager;
import db.UserRecharge;
import app.network.ApiClient;
import app.util2.AppInfo;
import app.util2.ConfigHolder;
import app.util2.GsonFactory;
import app.util2.StringListTypeToken;

import com.appsflyer.AppsFlyerLib;
import com.soltevik.bkgc.App;
import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.ReportBean;
import com.soltevik.bkgc.entity.ReportData;
import com.soltevik.bkgc.greenDao.db.UserRechargeDao;

import network.ApiErrorObserver;
import network.BaseResponseObserver;
import network.SchedulerTransformer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 统一事件上报：
 * 外部只调用本类的方法，由本类决定是否走 AppsFlyer后端，
 */
public class EventReporter extends DisposableContainer {

    /**
     * Lazy holder idiom: INSTANCE is built when Holder is first touched, and JVM class
     * initialization makes that one-time construction thread-safe.
     */
    public static class Holder {
        public static final EventReporter INSTANCE = new EventReporter();
    }

    /**
     * Created once in the constructor; uploadReport posts every report through it.
     */
    public ReportApi api;
    /**
     * Null until the first recordPurchase call that reaches the reporting branch; after that it is
     * reused and tracks the verification observers subscribed there.
     */
    public ApiRepository purchaseVerifier;

    private EventReporter() {
        super(1);
        ApiClient retrofit = new ApiClient();
        // The base URL is resolved through ServerSettings; uploadReport passes a full URL per call
        // through @Url anyway.
        retrofit.init(App.context, ServerSettings.resolve("https://api.example"));
        api = retrofit.create(ReportApi.class);
    }

    /**
     * 统一上传事件的方法
     *
     * @param key    上传事件类型的 key
     * @param params 上传事件的参数
     */
    public final void uploadReport(int key, HashMap<String, Object> params) {
        // These values are read again on every call, so each report carries the account id and
        // device data current at that moment.
        String deviceId = DeviceIdProvider.getDeviceId(App.context);
        String packageName = AppInfo.getChannelName(App.context);
        String osVersion = String.valueOf(Build.VERSION.SDK_INT);
        String appVersion = AppInfo.getVersionLabel(App.context);
        String userId = UserSession.getInstance().getAccountId();
        // The event is stamped with the client's wall-clock time in milliseconds at the moment of
        // the call, not when the upload completes.
        ReportData data = new ReportData(key, params, System.currentTimeMillis(), userId);
        // ReportBean carries a list of events, and here the list always holds exactly one.
        ArrayList<ReportData> list = new ArrayList<>();
        list.add(data);
        ReportBean reportBean = new ReportBean();
        reportBean.setAppid(packageName);
        reportBean.setAppver(appVersion);
        reportBean.setDatas(list);
        reportBean.setDid(deviceId);
        reportBean.setOstype("android");
        reportBean.setOsver(osVersion);
        // Both callbacks are empty, so a failed upload is dropped silently and never retried or
        // queued.
        ApiErrorObserver<Object> apiErrorObserver = new ApiErrorObserver<Object>() {
            @Override
            public void handleError(String msg, int code) {
            }
            @Override
            public void handleData(Object t) {
            }
        };
        // The full URL given through @Url replaces the ApiClient base URL for this request.
        api.postReport(ServerSettings.resolve("https://api.example/api-proxy/api?proxyApi=prd.dr-rev.dr.upload"), reportBean)
                .compose(new SchedulerTransformer())
                .subscribe(apiErrorObserver);
        // Registers the observer with the inherited DisposableContainer so it is tracked with this
        // reporter's other subscriptions.
        addObserver(apiErrorObserver);
    }

    /**
     * Logs a bare named event, with the name stored under "data", to AppsFlyer and to the backend.
     */
    public void logEvent(String eventName) {
        HashMap<String, Object> eventValue = new HashMap<>();
        eventValue.put("data", eventName);
        if (!TextUtils.isEmpty("")) {
            eventValue.put("ext", "");
        }
        // Only the AppsFlyer call checks the context; the backend upload below runs either way.
        if (App.context != null) {
            AppsFlyerLib.getInstance().logEvent(App.context, eventName, eventValue);
        }
        // Every log method in this class uses 800002 as its report key.
        uploadReport(800002, eventValue);
    }

    /**
     * 监听购买成功时的记录
     *
     * @param isSubscription 是否订阅付款
     * @param planCode       商品ID
     * @param orderId        订单ID
     * @param price          订单金额
     * @param currency       货币
     * @param source         支付时的来源
     * @param subscribePlan  订阅时的套餐类型
     * @param purchasePlan   充值时的套餐类型
     */
    public void recordPurchase(Boolean isSubscription, String planCode, String orderId, Float price, String currency, String source, String subscribePlan, int purchasePlan) {
        // Returns before any database work, so no order is stored or reported while there is no
        // context.
        if (App.context == null) return;

        //【1】检查缓存中的订单是否入库，没入库，则入库
        App app = App.getInstance();
        // Ids cached under "save_pay_orderid" as a JSON string list; a missing or empty value
        // counts as no cache.
        String cachedOrders = ConfigHolder.getString("save_pay_orderid", "");
        ArrayList<String> cachedOrderIds = null;
        if (cachedOrders != null && cachedOrders.length() != 0) {
            try {
                Type type = new StringListTypeToken().getType();
                cachedOrderIds = (ArrayList<String>) GsonFactory.getInstance().fromJson(cachedOrders, type);
            } catch (Exception e) {
                cachedOrderIds = null;
            }
        }
        if (cachedOrderIds != null && !cachedOrderIds.isEmpty()) {
            ArrayList<UserRecharge> cachedRecords = new ArrayList<>();
            for (String cachedOrderId : cachedOrderIds) {
                UserRecharge record = new UserRecharge();
                record.googleOrderId = cachedOrderId;
                cachedRecords.add(record);
            }
            // The context is assigned before each getDaoSession call because DbManager takes its
            // context from this static field.
            DbManager.Companion.context = app;
            try {
                // All cached ids go in one transaction; if it throws, the trace is printed but the
                // cache is still cleared below, so those ids are not retried.
                DbManager.Companion.getDaoSession().getUserRechargeDao().insertInTx(cachedRecords);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ConfigHolder.putString("save_pay_orderid", "");
        }

        //【2】按谷歌订单号查询订单是否已入库
        DbManager.Companion.context = app;
        // A raw DAO for UserRecharge is used so the count and select statements can be built by
        // hand from its table and column names.
        AbstractDao rechargeDao = DbManager.Companion.getDaoSession().getDao(UserRecharge.class);
        ArrayList<Object> queryArgs = new ArrayList<>();
        // Matches rows whose GoogleOrderId equals orderId; appendValuesTo puts orderId into
        // queryArgs as the single bind value.
        WhereCondition orderCondition = new WhereCondition.PropertyCondition(UserRechargeDao.Properties.GoogleOrderId, "=?", orderId);
        orderCondition.appendValuesTo(queryArgs);

        // 先统计条数
        String countSql = "SELECT COUNT(*) FROM \"" + rechargeDao.getTablename() + "\" T ";
        // With the condition appended the SQL reads SELECT COUNT(*) FROM "<table>" T WHERE
        // T."<column>"=?, where the placeholders stand for the DAO's names.
        StringBuilder countBuilder = new StringBuilder(countSql);
        orderCondition.appendTo(countBuilder.append(" WHERE "), "T");
        String[] countArgs = queryArgs.toArray(new String[0]);
        Cursor countCursor = rechargeDao.getDatabase().rawQuery(countBuilder.toString(), countArgs);
        long count;
        try {
            // A COUNT query must yield exactly one row with one column; any other shape throws
            // DaoException out of recordPurchase, after the cursor is closed.
            if (!countCursor.moveToNext()) {
                throw new DaoException("No result for count");
            }
            if (!countCursor.isLast()) {
                throw new DaoException("Unexpected row count: " + countCursor.getCount());
            }
            if (countCursor.getColumnCount() != 1) {
                throw new DaoException("Unexpected column count: " + countCursor.getColumnCount());
            }
            count = countCursor.getLong(0);
        } finally {
            countCursor.close();
        }

        // 有记录时再查出列表
        Collection records = null;
        // Rows are loaded only when the count is positive; a count of 0 leaves records null and
        // the order is treated as new.
        if (count > 0L) {
            String tableName = rechargeDao.getTablename();
            String[] columns = rechargeDao.getAllColumns();
            StringBuilder selectBuilder = new StringBuilder("SELECT ");
            int length = columns.length;
            // Builds T."COL_A",T."COL_B", with a comma after every column but the last, in
            // getAllColumns order.
            for (int index = 0; index < length; index++) {
                String column = columns[index];
                selectBuilder.append("T");
                selectBuilder.append(".\"");
                selectBuilder.append(column);
                selectBuilder.append('"');
                if (index < length - 1) {
                    selectBuilder.append(',');
                }
            }
            String selectSql = selectBuilder.append(" FROM ").append('"').append(tableName).append('"').append(' ').append("T")
                    .append(' ').toString();
            StringBuilder sqlBuilder = new StringBuilder(selectSql);
            orderCondition.appendTo(sqlBuilder.append(" WHERE "), "T");
            // The same bind array as the count query is reused, since the WHERE clause is
            // identical.
            Cursor listCursor = rechargeDao.getDatabase().rawQuery(sqlBuilder.toString(), countArgs);
            UserRechargeDao listDao = (UserRechargeDao) rechargeDao;
            try {
                records = new ArrayList<UserRecharge>();
                while (listCursor.moveToNext()) {
                    // Offset 0 works because the select lists every column from the first
                    // position, in the order the DAO reads them.
                    records.add(listDao.readEntity(listCursor, 0));
                }
            } finally {
                listCursor.close();
            }
            // An empty result is set back to null so that the check below tests a single
            // condition.
            if (records.size() <= 0) {
                records = null;
            }
        }

        // 订单已入库则不再上报
        if (records != null && !records.isEmpty()) return;

        // Reached only for an order id not yet stored. Calling twice with "GPA.1" stores and
        // reports it on the first call, and the second call returns at the check above.
        UserRecharge recharge = new UserRecharge();
        recharge.googleOrderId = orderId;
        DbManager.Companion.context = App.getInstance();
        // The row is written before the checks below, so an empty orderId or a price of 0 is still
        // stored but never reported.
        DbManager.Companion.getDaoSession().insert(recharge);

        //订单入库-成功
        if (!TextUtils.isEmpty(orderId) && price > 0) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("price", price);
            params.put("planCode", planCode);
            params.put("orderId", orderId);
            params.put("version", AppInfo.getVersionLabel(App.context));
            params.put("unit", currency);
            params.put("source", source);

            // Picks the success event name: subscribePlan "month" gives
            // "subscribe_success_plan_month", and purchasePlan 2 gives "purchase_success_plan_2".
            if (isSubscription) {
                String eventName = "subscribe_success_plan_" + subscribePlan;
                logEventWithParams(eventName, params);
            } else {
                String eventName = "purchase_success_plan_" + purchasePlan;
                logEventWithParams(eventName, params);
            }
            // Created on first use here and kept in the field for later purchases.
            if (purchaseVerifier == null) {
                purchaseVerifier = new ApiRepository();
            }

            // 账号没有来源时，先向服务端核验订单再上报
            if (isSubscription) {
                // An account with an empty source is checked with the server before af_subscribe
                // is sent; one with a source gets it at once.
                if (TextUtils.isEmpty(UserSession.getInstance().getLoginBean().getAccount().getSource())) {
                    BaseResponseObserver subscribeObserver = new BaseResponseObserver() {
                        @Override
                        public void handleData(Object data) {
                            // af_subscribe is logged only when the server answers false; an answer
                            // of true suppresses it.
                            BaseResponseBean<Boolean> response = (BaseResponseBean<Boolean>) data;
                            if (!response.getData()) {
                                // 支付成功后，立即触发 af_subscribe 事件
                                HashMap<String, Object> eventValues = new HashMap<>();
                                eventValues.put("af_revenue", price); // 收入金额
                                eventValues.put("af_currency", currency); // 货币类型
                                eventValues.put("userId", UserSession.getInstance().getAccountId()); // 用户ID
                                eventValues.put("planCode", planCode);//商品id
                                eventValues.put("af_order_id", orderId);//订单号
                                eventValues.put("source", source);//来源
                                AppsFlyerLib.getInstance().logEvent(App.context, "af_subscribe", eventValues);
                            }
                        }

                        // On a request error the event is still logged, so a failed check never
                        // drops it.
                        @Override
                        public void handleError(String msg, int code) {
                            // 支付成功后，立即触发 af_subscribe 事件
                            HashMap<String, Object> eventValues = new HashMap<>();
                            eventValues.put("af_revenue", price); // 收入金额
                            eventValues.put("af_currency", currency); // 货币类型
                            eventValues.put("userId", UserSession.getInstance().getAccountId()); // 用户ID
                            eventValues.put("planCode", planCode);//商品id
                            eventValues.put("af_order_id", orderId);//订单号
                            eventValues.put("source", source);//来源
                            AppsFlyerLib.getInstance().logEvent(App.context, "af_subscribe", eventValues);
                        }
                    };
                    // The observer is registered with purchaseVerifier rather than with this
                    // reporter.
                    purchaseVerifier.service.isTestSubscription(orderId).compose(new SchedulerTransformer()).subscribe(subscribeObserver);
                    purchaseVerifier.addObserver(subscribeObserver);
                } else {
                    // A non-empty source skips the server check and logs af_subscribe right away
                    // with the same fields.
                    HashMap<String, Object> eventValues = new HashMap<>();
                    eventValues.put("af_revenue", price); // 收入金额
                    eventValues.put("af_currency", currency); // 货币类型
                    eventValues.put("userId", UserSession.getInstance().getAccountId()); // 用户ID
                    eventValues.put("planCode", planCode);//商品id
                    eventValues.put("af_order_id", orderId);//订单号
                    eventValues.put("source", source);//来源
                    AppsFlyerLib.getInstance().logEvent(App.context, "af_subscribe", eventValues);
                }
            } else {
                // Same gating as the subscription branch, but it calls isTestOrder and sends
                // af_purchase.
                if (TextUtils.isEmpty(UserSession.getInstance().getLoginBean().getAccount().getSource())) {
                    BaseResponseObserver purchaseObserver = new BaseResponseObserver() {
                        @Override
                        public void handleData(Object data) {
                            BaseResponseBean<Boolean> response = (BaseResponseBean<Boolean>) data;
                            // af_purchase is logged only when the server returns false; true
                            // suppresses it.
                            if (!response.getData()) {
                                // 支付成功后，立即触发 af_purchase 事件
                                HashMap<String, Object> eventValues = new HashMap<>();
                                eventValues.put("af_revenue", price); // 收入金额
                                eventValues.put("af_currency", currency); // 货币类型
                                eventValues.put("userId", UserSession.getInstance().getAccountId()); // 用户ID
                                eventValues.put("planCode", planCode);//商品id
                                eventValues.put("af_order_id", orderId);//订单号
                                eventValues.put("source", source);//来源
                                AppsFlyerLib.getInstance().logEvent(App.context, "af_purchase", eventValues);
                            }
                        }

                        // As in the subscription branch, an error still sends the event.
                        @Override
                        public void handleError(String msg, int code) {
                            // 支付成功后，立即触发 af_purchase 事件
                            HashMap<String, Object> eventValues = new HashMap<>();
                            eventValues.put("af_revenue", price); // 收入金额
                            eventValues.put("af_currency", currency); // 货币类型
                            eventValues.put("userId", UserSession.getInstance().getAccountId()); // 用户ID
                            eventValues.put("planCode", planCode);//商品id
                            eventValues.put("af_order_id", orderId);//订单号
                            eventValues.put("source", source);//来源
                            AppsFlyerLib.getInstance().logEvent(App.context, "af_purchase", eventValues);
                        }
                    };
                    // Tracked by purchaseVerifier, like the subscription observer.
                    purchaseVerifier.service.isTestOrder(orderId).compose(new SchedulerTransformer()).subscribe(purchaseObserver);
                    purchaseVerifier.addObserver(purchaseObserver);
                } else {
                    // 支付成功后，立即触发 af_purchase 事件
                    HashMap<String, Object> eventValues = new HashMap<>();
                    eventValues.put("af_revenue", price); // 收入金额
                    eventValues.put("af_currency", currency); // 货币类型
                    eventValues.put("userId", UserSession.getInstance().getAccountId()); // 用户ID
                    eventValues.put("planCode", planCode);//商品id
                    eventValues.put("af_order_id", orderId);//订单号
                    eventValues.put("source", source);//来源
                    AppsFlyerLib.getInstance().logEvent(App.context, "af_purchase", eventValues);
                }
            }
        }
    }

    /**
     * The category text serves as both the AppsFlyer event name and the "data" value, with
     * categoryId added beside it.
     */
    public void logEventWithCategory(String category, Long categoryId) {
        HashMap<String, Object> eventValue = new HashMap<>();
        eventValue.put("data", category);
        eventValue.put("categoryId", categoryId);
        if (App.context != null) {
            AppsFlyerLib.getInstance().logEvent(App.context, category, eventValue);
        }
        uploadReport(800002, eventValue);
    }

    // 记录带有参数的事件
    public void logEventWithParams(String eventName, Map<String, Object> params) {
        // 将事件名称和参数合并
        HashMap<String, Object> eventValue = new HashMap<>();
        // "data" is written first, so a "data" key in params overwrites the event name in both
        // sinks.
        eventValue.put("data", eventName); // 事件名称
        // An empty params map adds nothing; a null map throws here before anything is logged.
        if (params.size() > 0) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                eventValue.put(entry.getKey(), entry.getValue());
            }
        }
        // 使用 AppsFlyer 上报事件
        if (App.context != null) {
            AppsFlyerLib.getInstance().logEvent(App.context, eventName, eventValue);
        }
        uploadReport(800002, eventValue);
    }

    /**
     * The third argument is stored under "categoryName", and the planCode goes under its own key.
     */
    public void logPlanCategory(String eventName, String planCode, String params) {
        HashMap<String, Object> eventValue = new HashMap<>();
        eventValue.put("data", eventName);
        eventValue.put("planCode", planCode);
        eventValue.put("categoryName", params);
        if (App.context != null) {
            AppsFlyerLib.getInstance().logEvent(App.context, eventName, eventValue);
        }
        uploadReport(800002, eventValue);
    }
}
