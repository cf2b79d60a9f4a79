/*
 * Models one falling snowflake for a live wallpaper. update moves it each tick and wraps it around
 * the screen edges, and draw paints it either as a white circle or as a bitmap whose size and
 * alpha pulse. Each method runs its own countdown timers, so how often they are called sets the
 * pace of pulsing, fading and sideways sway. The Paint is static and replaced by each new
 * instance, so all flakes draw with the most recently created one, and alpha set by one flake
 * stays on it for whatever is drawn next.
 */
package com.belnelin.livewallpaper.hq;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.Random;

public class Snowflake {

    private boolean roundFlakes = true;
    private float x;
    private float y;
    private float vx;
    private float vy;
    private float angle;
    private float size;

    private int rotate = 0;
    private static Paint paint;
    private int wind;
    private Bitmap sourceBitmap;

    private Bitmap flakeBitmap;

    //Прозрачность
    private int transparency = 255;

    // размеры Снежных объектов
    private int obj_size_min = (int) (Math.random() * 30); // случайный минимальный размер объекта в пульсации

    /**
     * With obj_size_min in 0..29 this is always in min+1..96, so it is never zero when draw
     * divides by it.
     */
    private int obj_size_max = obj_size_min + 1 + (int) (Math.random() * (96 - obj_size_min)); // случайный максимальный размер объекта в пульсации
    private int obj_size = obj_size_min; // начальный размер

    // скорость мерцания снежинки
    private int transparency_speed = -(int) (Math.random() * 20);
    /**
     * Pause of 25..254 frames at each alpha reversal; transparency_speed is 0..-19, and at 0 the
     * alpha stays 255.
     */
    private int transparency_silent_def = (int) (Math.random() * 230) + 25;
    private int transparency_silent = transparency_silent_def;

    // скорость движения слева на право, справа на лево
    private int fly_radius_speed = -1;
    /**
     * Sway amplitude is 0, 2 or 4. fly_radius_x runs between 0 and it, so update shifts x by
     * -def/2..+def/2 pixels per tick, e.g. +2..-2 for 4.
     */
    private int fly_radius_def_x = (int) (Math.random() * 3) * 2;
    private int fly_radius_x = fly_radius_def_x;
    private int fly_radius_x_silent_def = (int) (Math.random() * 10);
    private int fly_radius_x_silent = fly_radius_x_silent_def;

    // задержка изменения радиуса полёта
    private int delay_fly_radius_speed = 10;

    // скорость пульсации (изменение размера)
    private int obj_size_speed = (int) (Math.random() * 3);
    private int obj_size_speed_silent_def = (int) (Math.random() * 200);
    private int obj_size_speed_silent = obj_size_speed_silent_def;

    // задержка пульсации (изменения размера)
    private int delay_obj_size_speed = 10;

    /**
     * Feature switches for draw; both constructors turn alpha and size pulsing on and rotation
     * off.
     */
    private boolean f_trans;
    private boolean f_size;
    private boolean f_rotate;

    public Snowflake() {
        f_trans = true;
        f_size = true;
        f_rotate = false;
    }

    public Snowflake(int x, int y, float maxSpeed, int wind, int size, final Bitmap bitmap, boolean roundFlakes) {
        f_trans = true;
        f_size = true;
        f_rotate = false;
        sourceBitmap = bitmap;
        this.angle = (float) (Math.random() * 2 * Math.PI); // Используется для вычисления колебаний
        // nextInt(10)/10f is 0..0.9, so size becomes 1.0 to 1.9 times the given value.
        this.size = size * (1 + new Random().nextInt(10) / 10f); // размер снежинок
        this.x = (float) (Math.random() * x);
        this.y = (float) (Math.random() * y);
        // Fall speed is 1.2 to 2.2 times maxSpeed.
        this.vy = (0.2f + (float) Math.random() + 1) * maxSpeed;
        this.wind = wind;

        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);

        // With f_size on, the source is normalized to 48×48 and draw builds flakeBitmap each
        // frame.
        if(f_size) {
            sourceBitmap = Bitmap.createScaledBitmap(bitmap, 48, 48, false);
        } else {
            flakeBitmap = Bitmap.createScaledBitmap(sourceBitmap, size, size, false);
        }
        this.roundFlakes = roundFlakes;
    }

    public void draw(Canvas canvas) {
        if(roundFlakes) {
            canvas.drawCircle(x, y, size, paint);
        } else {
            // пульсация размера
            --delay_obj_size_speed;
            // The counter resets to 10 and fires at -1, so the size steps once every 11 draws.
            if(delay_obj_size_speed < 0) {
                // полная пауза
                delay_obj_size_speed = 10;

                // пауа в периоде
                if(obj_size_speed_silent > 0) {
                    --obj_size_speed_silent;
                } else {
                    obj_size = obj_size + obj_size_speed;
                }

                // An overshoot reverses direction and steps back inside, e.g. max 20, speed 2: 21
                // becomes 19 with speed -2, then the pause restarts.
                if(obj_size < obj_size_min || obj_size > obj_size_max) {
                    obj_size_speed = -obj_size_speed;
                    obj_size = obj_size + obj_size_speed;
                    obj_size_speed_silent = obj_size_speed_silent_def;
                }
            }

            if(f_size) {
                // A new bitmap is built every frame at the pulsing share of size,
                // obj_size / obj_size_max; it must be at least 1 or Bitmap.createScaledBitmap throws.
                int pulse = Math.max(1, (int) (size * obj_size / obj_size_max));
                flakeBitmap = Bitmap.createScaledBitmap(sourceBitmap, pulse, pulse, false);
            }

            if(f_rotate) {
                // Rotates by rotate degrees, which draw advances by one per frame and wraps after
                // 360.
                flakeBitmap = rotateBitmap(flakeBitmap, rotate);
            }

            if(f_trans) {
                // Alpha is applied before this frame's change, so each frame draws with the
                // previous value.
                paint.setAlpha(transparency);
            }

            if(transparency_silent > 0) {
                --transparency_silent;
            } else {
                transparency = transparency + transparency_speed;
            }


            // E.g. alpha 3, speed -5 gives -2, so speed flips to 5 and alpha returns to 3.
            if(transparency < 0 || transparency > 255) {
                transparency_speed = -transparency_speed;
                transparency = transparency + transparency_speed;
                transparency_silent = transparency_silent_def;
            }

            canvas.drawBitmap(flakeBitmap, x, y, paint);

            ++rotate;
            if(rotate > 360) rotate = 0;
        }
    }

    public static Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // With filtering on, the rotated copy grows to fit the turned corners.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    public void update(int width, int height) {
        // Установка движений слева на право, справа на лево.
        --delay_fly_radius_speed;
        // Sway steps once every 101 updates.
        if(delay_fly_radius_speed < 0) {
            delay_fly_radius_speed = 100;
            if(fly_radius_x_silent > 0) {
                --fly_radius_x_silent;
            } else {
                fly_radius_x = fly_radius_x + fly_radius_speed;
            }

            if(fly_radius_x < 0 || fly_radius_x > fly_radius_def_x) {
                fly_radius_speed = -fly_radius_speed;
                fly_radius_x = fly_radius_x + fly_radius_speed;
                fly_radius_x_silent = fly_radius_x_silent_def;
            }
        }

        // vx grows only through addVX. sin(angle) adds up to ±2 pixels and stays fixed until angle
        // changes on a wrap.
        this.x += this.vx + 2 * Math.sin(this.angle) + wind; // Установка траектории движения.
        this.x += fly_radius_def_x / 2 - fly_radius_x;
        this.y += this.vy;

        // Flakes 100 px past the bottom restart above the top; ones moving upward past -110 go to
        // 200.
        if(this.y > height + 100) this.y = -100;
        if(this.y < -110) this.y = 200;

        // перенос снежинки, вышедшей за правый край, на левый
        if (this.x > width) {
            this.x = -40;
            // Only a flake leaving past both the right and bottom edges has its drift damped by
            // 10% and its angle nudged.
            if (this.y > height) {
                this.y = 0;
                if (Math.abs(this.vx) > 0.01) {
                    this.vx *= 0.9;
                }
                this.angle += 0.05;
                if (this.angle > 2 * Math.PI) {
                    this.angle = 0.1f;
                }
            }
        }
        if (this.x < -40) this.x = width;
        // Checked again because the left wrap just above sets x to width, which this does not
        // exceed.
        if (this.x > width) this.x = -40;
    }


    /**
     * Each call adds to drift permanently; only the wrap damping in update reduces it.
     */
    public void addVX(float a) {
        this.vx += a;
    }
}
