package client.app.ui.chart;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The price chart's x axis: a millisecond timestamp shown as a short date. */
public class TimestampAxisFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        return new SimpleDateFormat("dd MMM", Locale.US).format(new Date((long) value));
    }
}
