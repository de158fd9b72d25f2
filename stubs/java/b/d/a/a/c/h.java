package b.d.a.a.c;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import b.d.a.a.d.g;

import com.github.mikephil.charting.charts.LineChart;

/** Stand-in for the chart library's marker view: the given layout, refreshed with the selected entry. */
public class h extends RelativeLayout {

    public LineChart chartView;

    public h(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public void setChartView(LineChart chart) {
        chartView = chart;
    }

    public void refreshContent(g entry) {
    }
}
