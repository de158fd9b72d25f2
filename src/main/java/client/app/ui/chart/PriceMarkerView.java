package client.app.ui.chart;

import android.content.Context;
import android.widget.TextView;

import b.d.a.a.c.h;
import b.d.a.a.d.g;

import fr.fentalix.semopay.R;

/** The price chart's marker: the price of the selected entry. */
public class PriceMarkerView extends h {

    public final TextView priceView;

    public PriceMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        priceView = findViewById(R.id.markerPrice);
    }

    @Override
    public void refreshContent(g entry) {
        priceView.setText(String.valueOf(entry.getY()));
    }
}
