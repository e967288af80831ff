/*
 * Hosts the recipient-selection fragment and runs barcode scanning for it. The fragment asks for a
 * scan through initiateScan, the scanner's result comes back to this activity, and its text is
 * handed to the fragment's onScanComplete. The fragment reference comes from createFragment or,
 * after recreation, from a lookup in the container.
 */
package com.fenvetix.android.ui.transactions.recipient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.base.SingleFragmentActivity;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

public class SelectRecipientActivity extends SingleFragmentActivity {

    private SelectRecipientFragment selectRecipientFragment;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SelectRecipientActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a recreated activity the field starts out empty, so the fragment already placed in
        // R.id.container is fetched instead.
        if(selectRecipientFragment == null) {
            selectRecipientFragment = (SelectRecipientFragment)
                    this.getSupportFragmentManager().findFragmentById(R.id.container);
        }
    }

    public void initiateScan() {
        IntentIntegrator.initiateScan(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for request codes that are not the scanner's, so other
        // results pass through untouched; a cancelled scan can still yield null contents, which
        // onScanComplete ignores.
        if (scanningResult != null) {
            selectRecipientFragment.onScanComplete(scanningResult.getContents());
        }
    }

    @Override protected Fragment createFragment() {
        selectRecipientFragment = new SelectRecipientFragment();
        return selectRecipientFragment;
    }

}
