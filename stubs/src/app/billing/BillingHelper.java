// Stand-in for the billing service: answers unpaid (setup 3, purchase 1) on the main looper unless a test set an answer.
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class BillingHelper {

    public static final int RESPONSE_OK = 0;
    public static final int RESPONSE_USER_CANCELED = 1;
    public static final int RESPONSE_BILLING_UNAVAILABLE = 3;
    public static final int RESPONSE_ITEM_ALREADY_OWNED = 7;

    private static int answer = RESPONSE_USER_CANCELED;

    public interface SetupListener {
        void onSetupFinished(PurchaseResult result);
    }

    public interface PurchaseListener {
        void onPurchaseFinished(PurchaseResult result, Purchase purchase);
    }

    public final Context context;
    public final String base64Key;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int pendingRequestCode;
    private String pendingSku;
    private PurchaseListener pendingListener;

    public BillingHelper(Context context, String base64Key) {
        this.context = context;
        this.base64Key = base64Key;
    }

    // Only tests call this: 0 = paid, 7 = already owned, 1 = unpaid again.
    public static void answerForTest(int response) {
        answer = response;
    }

    public void startSetup(final SetupListener listener) {
        final PurchaseResult result = answer == RESPONSE_OK
                ? new PurchaseResult(RESPONSE_OK, "Setup successful")
                : new PurchaseResult(RESPONSE_BILLING_UNAVAILABLE, "Billing service unavailable");
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSetupFinished(result);
            }
        });
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseListener listener,
                                   String payload) {
        pendingRequestCode = requestCode;
        pendingSku = sku;
        pendingListener = listener;
        // No purchase screen is started in this stub: the static test answer is delivered to the
        // listener on a later main-looper turn. A real billing flow waits for the user to act in
        // the store's purchase screen.
        handler.post(new Runnable() {
            @Override
            public void run() {
                finishPendingPurchase();
            }
        });
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (pendingListener == null || requestCode != pendingRequestCode) {
            return false;
        }
        finishPendingPurchase();
        return true;
    }

    private void finishPendingPurchase() {
        PurchaseListener listener = pendingListener;
        if (listener == null) {
            return;
        }
        pendingListener = null;
        int response = answer;
        Purchase purchase = null;
        String message;
        if (response == RESPONSE_OK) {
            purchase = new Purchase(pendingSku);
            message = "Success";
        } else if (response == RESPONSE_ITEM_ALREADY_OWNED) {
            message = "Item already owned";
        } else if (response == RESPONSE_USER_CANCELED) {
            message = "User canceled";
        } else {
            message = "Purchase failed";
        }
        listener.onPurchaseFinished(new PurchaseResult(response, message), purchase);
    }
}
