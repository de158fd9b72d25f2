/*
 * Shows the y value of the chart entry the user selects as text, in a TextView taken from the
 * marker's inflated layout.
 */
package client.app.ui.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;

import fr.fentalix.semopay.R;

/** The price chart's marker: the price of the selected entry. */
public class PriceMarkerView extends MarkerView {

    public final TextView priceView;

    public PriceMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        priceView = findViewById(R.id.markerPrice);
    }

    @Override
    public void refreshContent(Entry entry) {
        // String.valueOf gives the float's Java form, so a price of 1.5 reads 1.5 and a price of 2
        // reads 2.0.
        priceView.setText(String.valueOf(entry.getY()));
    }
}
