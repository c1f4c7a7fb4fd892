/*
 * Animates a ProgressBar from whatever thread runs this Runnable, raising its value by one every 8
 * ms and wrapping back to zero at 100. It keeps going until another thread calls terminate, which
 * clears the shared running flag.
 */
package com.obnotia.fannatix.game.classes;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

public class Threadprogress implements Runnable {
    private ProgressBar progressBar;
    private ScrollView scrollView;
    /**
     * Volatile so that a terminate call from another thread is seen by the loop on its next check.
     */
    private volatile boolean running=true;
    private int pStatus;
    public void terminate(){
        running=false;
    }

    public Threadprogress(ProgressBar progressBar, ScrollView scrollView) {
        pStatus=0;
        this.progressBar = progressBar;
        this.scrollView=scrollView;
    }

    @Override
    public void run() {
        // pStatus is reset to 0 when it reaches 100, so it never reaches 101. The loop therefore
        // ends only when running becomes false.
        while (running && pStatus<101){
            pStatus++;
            progressBar.setProgress(pStatus);
            if (scrollView.getVisibility()==View.VISIBLE){
                Thread.currentThread().interrupted();
                Log.i("Thread: ","Interrupted");
            }
            if (pStatus==100){
                pStatus=0;
            }
            try {
                // A full sweep of 100 steps takes at least about 800 ms. An interrupt during the
                // sleep is printed and the loop carries on.
                Thread.sleep(8);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
