/*
 * Calls the backend through YkySubscribes, with a YipuApiCallbackSubscriber wrapping a Reply, and
 * checks what reaches the callback. Each request runs on an io thread, so every test parks on
 * Reply.await, which idles the main looper until onSuccess or onFail has run. The tests cover
 * registering with the code just sent, logging in with a wrong code, and posting a result name
 * twice in one type. StandIn.start() runs before each test; logIn and lastCode seed a user and
 * read back the last code sent.
 */
package com.jalbebex.research.netsubscribe;

import android.os.Looper;

import com.jalbebex.research.StandIn;
import com.jalbebex.research.Wait;
import com.jalbebex.research.common.BaseEntity;
import com.jalbebex.research.login_register.bean.PostLoginRegisterBody;
import com.jalbebex.research.login_register.bean.ResponseUserInfoBean;
import com.jalbebex.research.module_results.bean.PostResultBean;
import com.jalbebex.research.module_results.bean.PostResultTypeBean;
import com.jalbebex.research.module_results.bean.ResponseResult;
import com.jalbebex.research.netutils.YipuApiCallbackSubscriber;
import com.jalbebex.research.netutils.YipuCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Backend calls through YkySubscribes and HttpMethods against the stand-in server (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class YkySubscribesTest {

    @Before
    public void setUp() {
        StandIn.start();
    }

    @Test
    public void registerWithTheSentCodeReachesOnSuccessWithTheUserOnTheMainThread() {
        String mobile = "13300000301";
        Reply<BaseEntity> sent = new Reply<>();
        YkySubscribes.getVertifyCode(mobile, "1", "86", new YipuApiCallbackSubscriber<>(sent));
        sent.await();
        // The code has to be sent first so that lastCode has one to return for the register body.
        assertTrue(sent.ok);

        PostLoginRegisterBody body = new PostLoginRegisterBody();
        body.setMobile(mobile);
        body.setVcode(StandIn.lastCode(mobile));
        body.setName("赵六");
        body.setDomain("86");
        Reply<ResponseUserInfoBean> reply = new Reply<>();
        YkySubscribes.usrRegister(body, new YipuApiCallbackSubscriber<>(reply));
        reply.await();

        assertTrue(reply.ok);
        // onMainThread checks that the subscriber delivers the answer on the main looper, not on
        // the io thread the request ran on.
        assertTrue(reply.onMainThread);
        assertNull(reply.data.getDescription());
        assertNotNull(reply.data.getToken());
        assertEquals("赵六", reply.data.getUser().getName());
        assertEquals(mobile, reply.data.getUser().getMobile());
    }

    @Test
    public void loginWithAWrongCodeReachesOnFailWithTheRefusal() {
        String mobile = "13300000302";
        StandIn.logIn(mobile, "钱七");
        Reply<BaseEntity> sent = new Reply<>();
        YkySubscribes.getVertifyCode(mobile, "0", "86", new YipuApiCallbackSubscriber<>(sent));
        sent.await();
        String code = StandIn.lastCode(mobile);

        PostLoginRegisterBody body = new PostLoginRegisterBody();
        body.setMobile(mobile);
        // Picks a code sure to differ from the one sent: 111111 when the sent code is 000000,
        // otherwise 000000.
        body.setVcode(code.equals("000000") ? "111111" : "000000");
        body.setDomain("86");
        Reply<ResponseUserInfoBean> reply = new Reply<>();
        YkySubscribes.usrLogin(body, new YipuApiCallbackSubscriber<>(reply));
        reply.await();

        assertFalse(reply.ok);
        assertTrue(reply.onMainThread);
        // A refused login comes through as the HTTP status: errCode 400 and an errMsg built from
        // the status line.
        assertEquals(400, reply.errCode);
        assertEquals("HTTP 400 Bad Request", reply.errMsg);
    }

    @Test
    public void aResultNameTakenInItsTypeReachesOnFailWithConflict() {
        String token = "Bearer " + StandIn.logIn("13300000303", "孙八").getToken();
        PostResultTypeBean paper = new PostResultTypeBean();
        paper.setId(2);
        paper.setName("论文");
        PostResultBean result = new PostResultBean();
        result.setName("同名论文");
        result.setType(paper);

        Reply<ResponseResult> first = new Reply<>();
        YkySubscribes.postResults(token, result, new YipuApiCallbackSubscriber<>(first));
        first.await();
        assertTrue(first.ok);
        assertEquals("200", first.data.getCode());

        Reply<ResponseResult> second = new Reply<>();
        // The same bean is posted again under the same token, so both the name and type 2 match
        // the first upload.
        YkySubscribes.postResults(token, result, new YipuApiCallbackSubscriber<>(second));
        second.await();
        assertFalse(second.ok);
        // the upload forms compare the message with this text
        assertEquals("HTTP 409 Conflict", second.errMsg);
    }

    /** records what reaches the callback, and on which thread */
    private static final class Reply<T> implements YipuCallback<T> {
        /**
         * done is set only in finish, after the payload fields are stored, so once await stops
         * waiting the fields are complete.
         */
        boolean done;
        boolean ok;
        boolean onMainThread;
        /**
         * data stays null on failure; errCode and errMsg stay 0 and null on success.
         */
        T data;
        int errCode;
        String errMsg;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            ok = true;
            finish();
        }

        @Override
        public void onFail(int errCode, String errMsg) {
            this.errCode = errCode;
            this.errMsg = errMsg;
            finish();
        }

        private void finish() {
            // Compares the calling thread's looper with the main one; a worker thread without a
            // looper gives null here and so false.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }

        /** runs the main looper until the answer arrived (the request runs on an io thread) */
        void await() {
            Wait.until("answer from the stand-in", () -> done);
        }
    }
}
