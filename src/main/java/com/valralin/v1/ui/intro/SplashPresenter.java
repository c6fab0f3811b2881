/*
 * Decides where the splash goes next. autoLogin sends a logged-out user straight to navigateNext;
 * otherwise it posts the stored credentials to the account login API. On success the returned data
 * is saved as the user and the tabs, and the main screen opens. A 406 error falls back to
 * navigateNext, and other errors return ACTIVITY_FINISH. checkIntroNeeded lets the view switch to
 * the language page when no language is saved.
 */
package com.valralin.v1.ui.intro;

import com.valralin.sol_core.core.presenter.BasePresenter;
import com.valralin.sol_core.model.AsyncTaskResult;
import com.valralin.v1.api.AccountService;
import com.valralin.v1.model.User;
import com.valralin.v1.session.MainTabs;
import com.valralin.v1.session.UserSession;
import com.valralin.v1.share.ApiPaths;

import app.ui.finish.FinishAction;
import app.ui.finish.FinishActionProvider;
import app.common.LocaleHelper;
import app.common.LogHelper;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class SplashPresenter
        extends BasePresenter<SplashView> {
    private static final String TAG = LogHelper.tagFor(SplashPresenter.class);
    protected UserSession session;

    public void autoLogin() {
        if (!session.isLoggedIn()) {
            getView().navigateNext();
            return;
        }
        User user = session.getUser();

        // The login request carries only the saved user's unique id and stored token.
        Map<String, String> userParams = new HashMap<>();
        userParams.put("uniqId", user.getUniqId());
        userParams.put("storedToken", user.getStoredToken());

        try {
            BasePresenter.TaskBuilder taskBuilder = newTask(String.class);
            taskBuilder.observable(apiClient.create(AccountService.class).login(userParams));
            // The casts adapt the private method references to the builder's callback parameter
            // types.
            taskBuilder.onResult((f.a.a.e.c_2<AsyncTaskResult>) this::handleLoginSuccess);
            taskBuilder.errorFinishProvider((FinishActionProvider<AsyncTaskResult>) this::handleLoginError);
            taskBuilder.finishAction(FinishAction.ACTIVITY_FINISH);
            taskBuilder.execute();
        } catch (Exception e) {
            LogHelper.logError(TAG, "Exception login : ", e);
        }
    }

    private void handleLoginSuccess(AsyncTaskResult<String> result) {
        // The same result string is saved as the user and passed to MainTabs.saveTabs before the
        // main screen opens.
        session.saveUser(result.getResult());
        MainTabs.saveTabs(context, result.getResult());
        getView().goToMain();
    }

    private FinishAction handleLoginError(AsyncTaskResult<String> result) {
        // A 406 navigates onward and returns DISPOSED instead of finishing; for example, a 500
        // returns ACTIVITY_FINISH.
        if (result.getCoreError().getCode() == 406) {
            getView().navigateNext();
            return FinishAction.DISPOSED;
        }

        return FinishAction.ACTIVITY_FINISH;
    }

    public boolean checkIntroNeeded() {
        if (LocaleHelper.getLocalLanguage(context) == null) {
            getView().openWebPage(ApiPaths.getLanguageIntroPath());
            return true;
        }
        return false;
    }
}
