/* Stand-in for the Przelewy24 payment SDK, which no registry here serves: only the members Przelewy calls. */
package pl.przelewy24.p24lib.transfer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import pl.przelewy24.p24lib.transfer.direct.TrnDirectParams;

/**
 * The transfer screen: it takes no payment and ends at once, unpaid (RESULT_CANCELED). A result
 * delivered with RESULT_OK carries a TransferResult under RESULT.
 */
public class TransferActivity extends Activity {
    public static final String RESULT = "transferResult";

    public static Intent getIntentForTrnDirect(Context context, TrnDirectParams params) {
        return new Intent(context, TransferActivity.class).putExtras(params.toExtras());
    }

    public static TransferResult parseResult(Intent data) {
        return (TransferResult) data.getSerializableExtra(RESULT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
