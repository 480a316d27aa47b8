package dispatch;

import android.view.View;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.pritaria.jalnovia.widget.chart.GlassChartRowView;
import com.pritaria.jalnovia.widget.chart.GlassChartView;

import java.util.concurrent.Callable;

/**
 * One Runnable serves many unrelated tasks; opcode picks the task and fixes what types firstArg
 * and secondArg must hold, so a mismatched pair fails with a ClassCastException.
 */
public final class DispatchRunnable implements Runnable {
    public final int opcode;
    public final Object firstArg;
    public final Object secondArg;

    public DispatchRunnable(int opcode, Object firstArg, Object secondArg) {
        this.opcode = opcode;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 3: {
                GlassChartView chartView = (GlassChartView) firstArg;
                GlassChartRowView row = (GlassChartRowView) secondArg;
                chartView.scrollView.fullScroll(View.FOCUS_DOWN);
                int count = chartView.rowContainer.getChildCount();
                int index = -1;
                // index stays -1 when row is not a child of rowContainer.
                for (int i = 0; i < count; i++) { if (chartView.rowContainer.getChildAt(i) == row) { index = i; break; } }
                // Only the last two rows move focus; the second-to-last hands it to the last row.
                if (index != count - 1) {
                    if (index != count - 2) {
                        break;
                    }
                    row = (GlassChartRowView) chartView.rowContainer.getChildAt(count - 1);
                }
                row.getTwo().requestFocus();
                break;
            }
            // Covers opcode 10 and any unknown opcode. A failure is stored on the task and then
            // rethrown on the running thread.
            default: { TaskCompletionSource taskCompletionSource = (TaskCompletionSource) firstArg; Callable callable = (Callable) secondArg;
                try { taskCompletionSource.setResult(callable.call()); } catch (Exception e) { taskCompletionSource.setException(e); throw new RuntimeException(e); } break; }
        }
    }

}
