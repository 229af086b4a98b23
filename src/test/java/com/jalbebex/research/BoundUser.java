package com.jalbebex.research;

import com.jalbebex.research.common.Contants;
import com.jalbebex.research.login_register.bean.ResponseUserInfoBean;
import com.jalbebex.research.login_register.bean.UserInfoBean;
import com.jalbebex.research.module_results.bean.PostResultTypeBean;
import com.jalbebex.research.module_results.bean.ResDictionaryBean;
import com.jalbebex.research.module_results.bean.ResResultCountsBean;
import com.jalbebex.research.netsubscribe.YkySubscribes;
import com.jalbebex.research.netutils.YipuApiCallbackSubscriber;
import com.jalbebex.research.netutils.YipuCallback;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;


/**
 * A logged-in user bound to its school's research system, as the app has it after BindingActivity:
 * the seed user of the stand-in (北方理工大学, research system at http://ky.nit.example) with the
 * research-system account of stubs/server/data/research-system.json saved on the backend
 * (PUT api/user/{id}) and in Hawk "user_info".
 */
public final class BoundUser {

    public static final String MOBILE = "13800000000";
    public static final String ACCOUNT = "zhangsan";
    public static final String PASSWORD = "ky123456";

    private BoundUser() {
    }

    /** starts the stand-in afresh, logs the seed user in and binds its research-system account */
    public static ResponseUserInfoBean bind() {
        StandIn.start();
        StandIn.reset();
        ResponseUserInfoBean login = StandIn.logIn(MOBILE, "张三");
        UserInfoBean update = new UserInfoBean();
        update.setBindUserName(ACCOUNT);
        update.setBindPassword(PASSWORD);
        update.setIsBinding(1);
        final UserInfoBean[] saved = new UserInfoBean[1];
        YkySubscribes.updateUserInfo("Bearer " + login.getToken(), login.getUser().getId(), update,
                new YipuApiCallbackSubscriber<>(new YipuCallback<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean data) {
                        saved[0] = data;
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        throw new AssertionError(errCode + " " + errMsg);
                    }
                }));
        Wait.until("account bound", () -> saved[0] != null);
        login.setUser(saved[0]);
        Hawk.put(Contants.KEY_USER_INFO, login);
        return login;
    }

    /**
     * what the results tab keeps in Hawk for the synchronise screens: the result kinds
     * ("key_result_names") and the dictionaries of subjects and papers
     */
    public static void resultsTabLoaded(ResponseUserInfoBean login) {
        final boolean[] done = new boolean[1];
        YkySubscribes.getResultCounts("Bearer " + login.getToken(),
                new YipuApiCallbackSubscriber<>(new YipuCallback<ResResultCountsBean>() {
                    @Override
                    public void onSuccess(ResResultCountsBean data) {
                        Hawk.put("key_result_names", data.getList());
                        done[0] = true;
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        throw new AssertionError(errCode + " " + errMsg);
                    }
                }));
        Wait.until("result kinds", () -> done[0]);
        Hawk.put("课题类型映射", dictionary("12"));
        Hawk.put("课题状态映射", dictionary("9"));
        Hawk.put("课题级别映射", dictionary("23"));
        Hawk.put("获取论文类型列表", new java.util.ArrayList<>(dictionary("14").values()));
        Hawk.put("获取专利类型1映射", dictionary("16"));
        Hawk.put("合作类型", dictionary("2"));
        Hawk.put("获取专利状态1映射", dictionary("10"));
    }

    /** one dictionary as the results tab maps it: name -> {id, name} */
    private static Map<String, PostResultTypeBean> dictionary(String category) {
        final Map<String, PostResultTypeBean> map = new HashMap<>();
        final boolean[] done = new boolean[1];
        YkySubscribes.authDictionary(category, new YipuApiCallbackSubscriber<>(new YipuCallback<ResDictionaryBean>() {
            @Override
            public void onSuccess(ResDictionaryBean data) {
                for (PostResultTypeBean b : data.getList()) {
                    map.put(b.getName(), b);
                }
                done[0] = true;
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                throw new AssertionError(errCode + " " + errMsg);
            }
        }));
        Wait.until("dictionary " + category, () -> done[0]);
        return map;
    }
}
