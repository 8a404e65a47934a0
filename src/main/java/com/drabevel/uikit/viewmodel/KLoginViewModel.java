package com.drabevel.uikit.viewmodel;

import android.content.Context;
import android.os.CountDownTimer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The SMS and mail code screens' resend countdown: startCountdown(ms) posts the whole seconds left,
 * once a second, down to 0. Its callers name the same calls in several spellings.
 */
public class KLoginViewModel extends ViewModel {
    private final Context context;
    private final MutableLiveData<Integer> countdown = new MutableLiveData<>();
    private CountDownTimer timer;
    private boolean counting;

    public KLoginViewModel(Context context) {
        this.context = context;
    }

    public LiveData<Integer> getCountdown() {
        return countdown;
    }

    public LiveData<Integer> getCountDown() {
        return countdown;
    }

    public LiveData<Integer> getCountdownData() {
        return countdown;
    }

    /** Starts (or restarts) the countdown of millis; the last value posted is 0. */
    public void startCountdown(long millis) {
        if (timer != null) {
            timer.cancel();
        }
        counting = true;
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdown.setValue((int) (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                counting = false;
                countdown.setValue(0);
            }
        };
        timer.start();
    }

    public void startCountDown(long millis) {
        startCountdown(millis);
    }

    public boolean isCountingDown() {
        return counting;
    }

    public boolean isCountdownRunning() {
        return counting;
    }

    @Override
    protected void onCleared() {
        if (timer != null) {
            timer.cancel();
        }
        counting = false;
    }
}
