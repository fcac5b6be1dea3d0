package app.view;

import android.os.Handler;
import android.os.SystemClock;

// Performs a runnable once a certain duration since creation has elapsed.
// If more time passed already, then just runs the callback right away
public class MinDurationRunner {
   private final long minDurationMillis;
   private final long startTime;
   private final Handler handler;

   public MinDurationRunner(long minDurationMillis) {
      // Handler() binds to the creating thread's looper, so the constructor must run on a looper
      // thread.
      this.handler = new Handler();
      this.minDurationMillis = minDurationMillis;
      this.startTime = SystemClock.uptimeMillis();
   }

   public void runAfterMinimum(Runnable runnable) {
      long nowTime = SystemClock.uptimeMillis();
      long durationElapsed = nowTime - startTime;
      if (durationElapsed >= minDurationMillis) {
         runnable.run();
      } else {
         // Waits only the remainder. With a 1000 ms minimum and 300 ms elapsed, the post runs
         // after 700 ms. uptimeMillis excludes deep sleep.
         handler.postDelayed(runnable, minDurationMillis - durationElapsed);
      }
   }
}
