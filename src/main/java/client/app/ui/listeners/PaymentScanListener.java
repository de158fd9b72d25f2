package client.app.ui.listeners;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import fr.fentalix.semopay.activities.PaymentActivity;

/** Payment's scan button: opens the camera to scan a payment code. */
public class PaymentScanListener extends PaymentCancelListener {

    public PaymentScanListener(PaymentActivity activity) {
        super(activity);
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
    }
}
