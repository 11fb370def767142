package com.peldatia.android.moot.feature.qna;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.entity.intro.AccountAuth;
import com.peldatia.android.api.entity.intro.EmailSigninParams;
import com.peldatia.android.api.service.bang.AccountService;
import com.peldatia.android.api.service.bang.QnaService;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.board.PostingResult;
import com.peldatia.android.commons.util.CryptoUtility;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.urlmedialoader.VideoLoader;
import com.peldatia.android.moot.video.BandVideoServiceAdapter;
import com.peldatia.stubs.server.ApiStandInServer;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** What the Q&A tests share: the server and loaders set up, users signed in, questions and answers sent as the posting workers send them. */
public final class QnaScreens {
    private QnaScreens() {
    }

    static ApiStandInServer startServer() throws Exception {
        ApiStandInServer server = AccountScreens.startServer();
        VideoLoader.init(RuntimeEnvironment.getApplication(), new BandVideoServiceAdapter());
        return server;
    }

    /** Stops the server and forgets the signed-in user, which would otherwise live on in the next test classes. */
    static void stop(ApiStandInServer server) throws ReflectiveOperationException {
        AccountScreens.closeScreens();
        server.stop();
        java.lang.reflect.Field preferences = AccountPreference.class.getDeclaredField("instance");
        preferences.setAccessible(true);
        preferences.set(null, null);
    }

    /** Signs an account made with AccountScreens.signIn in again, as the app signs in with its email. */
    public static void signInAgain(ApiStandInServer server, String email) throws Exception {
        AccountAuth auth = BangApiCaller.getInstance().create(AccountService.class)
                .signInByEmail(new EmailSigninParams(email, CryptoUtility.encrypt("secret123"), "device", "model", "android", "en"), "credential")
                .execute().body();
        AccountScreens.completeSignIn(auth);
    }

    /** Asks a question as the question worker does (POST /qnas); returns its number. */
    static long ask(String title, long categoryNo) throws Exception {
        return sendQuestion(title, categoryNo).getQuestionNo();
    }

    /** Asks a question as the question worker does (POST /qnas); returns the server's result, with its post's key. */
    public static PostingResult sendQuestion(String title, long categoryNo) throws Exception {
        Post.Content.Question question = new Post.Content.Question();
        question.setCategoryNo(categoryNo);
        Post post = new Post();
        post.setTitle(title);
        post.setContents(new ArrayList<>(Arrays.asList(new Post.TextContent(new Post.Content.Text("Any tips?")), new Post.QuestionContent(question))));
        return BangApiCaller.getInstance().create(QnaService.class).createQustion(post).execute().body();
    }

    /** Answers a question as the answer worker does (POST /qnas/{q}/answers); returns the answer sent. */
    public static Post answer(long questionNo, String text) throws Exception {
        Post.Content.Answer answer = new Post.Content.Answer();
        answer.setQuestionNo(questionNo);
        Post post = new Post();
        post.setContents(new ArrayList<>(Arrays.asList(new Post.TextContent(new Post.Content.Text(text)), new Post.AnswerContent(answer))));
        BangApiCaller.getInstance().create(QnaService.class).createAnswer(questionNo, post).execute();
        return post;
    }
}
