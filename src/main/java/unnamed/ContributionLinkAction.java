/*
 * Click actions for the language-contribution settings, chosen by caseIndex. Cases 0 and 1 try to
 * open a fixed link: on success they clear the message, and on failure they store the link in
 * linkState and show an open-failed message id. Any other case copies the link stored in linkState
 * to the clipboard and shows either a copied or a copy-failed message id. The copy case therefore
 * depends on an earlier failed open having filled linkState.
 */
package unnamed;

import kotlin.Result;
import kotlin.Unit;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import show.madar.owntv.R;

public final class ContributionLinkAction implements ActionHandler {
    public final int caseIndex;
    public final Context context;
    public final zw3 linkState;
    /**
     * Holds the Integer string-resource id to show, or null for no message.
     */
    public final zw3 messageState;

    public ContributionLinkAction(Context context, zw3 linkState, zw3 messageState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.context = context;
        this.linkState = linkState;
        this.messageState = messageState;
    }

    @Override
    public final Object invoke() {
        Unit value = Unit.INSTANCE;
        switch (this.caseIndex) {
            case 0: {
                zw3 message = this.messageState;
                Context context = this.context;
                String url = "https://translate.example/projects/app/";
                if (ComposeHelpers.openUrl(context, url)) {
                    message.setValue(null);
                } else {
                    // Keeping the link lets the copy action offer it when it could not be opened.
                    this.linkState.setValue(url);
                    message.setValue(Integer.valueOf(R.string.settings_language_contribution_open_failed));
                }
                return value;
            }
            case 1: {
                zw3 message = this.messageState;
                Context context = this.context;
                String url = "https://code.example/issues/new?template=feature_request.yml&title=%5BLanguage%5D%20Add%20";
                if (ComposeHelpers.openUrl(context, url)) {
                    message.setValue(null);
                } else {
                    this.linkState.setValue(url);
                    message.setValue(Integer.valueOf(R.string.settings_language_contribution_open_failed));
                }
                return value;
            }
            default: {
                Context context = this.context;
                // The stored link is null-checked with getClass, so this throws
                // NullPointerException if no link has been stored yet.
                String link = (String) this.linkState.getValue();
                context.getClass();
                link.getClass();
                Object result;
                // Any failure while getting the clipboard service or setting the clip is caught
                // and wrapped as a Result.Failure instead of escaping, including the getClass
                // check on a null service.
                try {
                    Object systemService = context.getSystemService("clipboard");
                    systemService.getClass();
                    ((ClipboardManager) systemService).setPrimaryClip(
                        ClipData.newPlainText(context.getString(R.string.settings_language_help_translate), link));
                    result = Boolean.TRUE;
                } catch (Throwable error) {
                    result = new Result.Failure(error);
                }
                zw3 message = this.messageState;
                // A failure becomes false, so the copy-failed message is chosen below; success
                // keeps TRUE and picks the copied message.
                if (result instanceof Result.Failure) {
                    result = Boolean.FALSE;
                }
                message.setValue(((Boolean) result).booleanValue() ? Integer.valueOf(R.string.settings_language_contribution_copied)
                                                                   : Integer.valueOf(R.string.settings_language_contribution_copy_failed));
                return value;
            }
        }
    }
}
