package com.plattysoft.leonids;

import android.app.Activity;
import android.view.View;

/**
 * STAND-IN for the Leonids particle library (served by no registry): a renderer's effect, not
 * rebuilt. It keeps the members PerfilJugadorActivity calls and the values it is given, and
 * draws no particles.
 */
public class ParticleSystem {
    private final Activity activity;
    private final int maxParticles;
    private final int drawableRes;
    private final long timeToLive;
    private View emitter;
    private int particlesPerSecond;

    public ParticleSystem(Activity activity, int maxParticles, int drawableRes, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawableRes = drawableRes;
        this.timeToLive = timeToLive;
    }

    public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle, int maxAngle) {
        return this;
    }

    public ParticleSystem setRotationSpeed(float rotationSpeed) {
        return this;
    }

    public ParticleSystem setAcceleration(float acceleration, int angle) {
        return this;
    }

    public void emit(View emitter, int particlesPerSecond) {
        this.emitter = emitter;
        this.particlesPerSecond = particlesPerSecond;
    }
}
