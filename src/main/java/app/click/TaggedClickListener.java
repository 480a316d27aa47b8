/*
 * Serves several unrelated click handlers from one class. kind picks the handler, and the types of
 * the two untyped payloads depend on it. Each branch casts first and second to what it expects, so
 * payloads of the wrong type fail on click.
 */
package app.click;

import android.view.View;

import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.SearchView;

import app.activity.ResultSubscriber;
import app.activity.WithdrawActivity;
import app.api.ApiClient;
import app.auth.AuthUtils;
import app.jalnovia.MaterialFragment;
import app.material.MaterialStoreFragment;
import app.material.SearchListener;
import app.material2.SettingsListener;
import app.model.Account2;
import app.model.FormulaBean;
import app.settings.ComputeActivity;
import app.user.UserSession;
import app.util.DensityUtils;
import choose.ChooseActivity;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class TaggedClickListener implements View.OnClickListener  {
    public final int kind;
    public final  Object first;
    public final Object second;
    public TaggedClickListener(int kind, Object first, Object second) {
        this.kind=kind;
        this.first = first;
        this.second = second;
    }
    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            // Kind 0: first is the adapter and second the FormulaBean to drop; the whole list is
            // redrawn afterwards.
            case 0:
                ((FormulaResultAdapter)this.first).results.remove((FormulaBean) this.second);
                ((FormulaResultAdapter)this.first).notifyDataSetChanged();
                break;
            case 1: {
                WithdrawActivity activity = (WithdrawActivity) this.first;
                Account2 account = (Account2) this.second;
                int messageId;
                // A zero or negative balance shows balance_no without calling the server.
                if (account.balance <= 0) {
                    messageId = R.string.balance_no;
                } else {
                    // Only lifetime VIP users may withdraw their balance
                    if ("\u7ec8\u751fvip".equals((String) AuthUtils.cache.get("type"))) {
                        // The request runs on an io thread, ResultSubscriber gets the result on
                        // the main thread, and the return skips the toast.
                        ApiClient.getApi().withdraw(UserSession.requestParams()).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultSubscriber(activity));
                        return;
                    }
                    // A positive balance on any other account type shows balance_no_out.
                    messageId = R.string.balance_no_out;
                }
                DensityUtils.showToast(messageId);
                break;
            }
            // Kind 2: first is the MaterialFragment handed to ChooseActivity.
            case 2:

                // The linear screen launches mode 1; any other host, including null, launches mode 2.
                ChooseActivity.launch((((SettingsListener) this.second) instanceof ComputeActivity ? 1 :2), (MaterialFragment)this.first, false);
                break;
            // Kind 3: first is the SearchAdapter and second the chosen category text; the list and
            // search icon are hidden before the text shows.
            case 3:
                String text = (String)this.second;
                ((SearchView.SearchAdapter)this.first).searchView.recyclerView.setVisibility(View.GONE);
                ((SearchView.SearchAdapter)this.first).searchView.searchImage.setVisibility(View.GONE);
                ((SearchView.SearchAdapter)this.first).searchView.categoryText.setText(text);
                SearchView.OnItemSelectListener listener = ((SearchView.SearchAdapter)this.first).searchView.itemSelectListener;
                // A refresh happens only when a selection listener is set, and that listener is
                // cast to SearchListener.
                if (listener != null) {
                    MaterialStoreFragment fragment = ((SearchListener)listener).fragment;
                    fragment.multiTypePresenter.refreshList(fragment.searchView.getSelectedData());
                }
                break;
            // Any other kind: second becomes the text of the fragment's email field.
            default:
                ((com.firebase.ui.auth.ui.email.EmailFormFragment)this.first).emailField.setText( (String)this.second);
                break;

        }
    }

}
