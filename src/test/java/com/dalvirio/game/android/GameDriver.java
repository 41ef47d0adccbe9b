/*
 * Test driver that builds the launcher activity, replaces the GL20 with a Mockito stub that lets
 * shaders compile and link, and then drives frames, touches, key presses and teardown by hand.
 * Each input call draws a frame afterwards so that the game handles the input before the test's
 * next assertion. The public game, activity and controller fields let tests inspect the game's
 * screens and state directly.
 */
package com.dalvirio.game.android;

import static org.mockito.Mockito.RETURNS_DEFAULTS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.withSettings;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.pay.PurchaseSystem;
import com.dalvirio.trainer.FretboardGame;
import com.dalvirio.trainer.Language;
import com.dalvirio.trainer.Note;

import java.io.File;
import java.io.IOException;
import java.nio.IntBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts AndroidLauncher under Robolectric and plays the part of Android's GL thread: a Mockito
 * GL20 stands in for the device's GPU, onSurfaceChanged runs FretboardGame.create(), and each
 * frame idles the main looper 16 ms so that libGDX's clock moves.
 */
public class GameDriver {

    public static final int WIDTH = 1280, HEIGHT = 720;

    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher activity;
    public final FretboardGame game;
    private final AndroidGraphics graphics;
    private final GL10 gl10 = mock(GL10.class);

    /** Starts as a new process would: no purchase manager yet and the default notation. */
    public GameDriver() {
        // The purchase manager and Note.language are static and outlive a test, so both are reset
        // here before the activity starts.
        PurchaseSystem.setManager(null);
        Note.language = Language.English;
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        activity = controller.get();
        graphics = (AndroidGraphics) activity.getGraphics();
        // Stub-only settings drop invocation recording, which keeps per-frame GL calls from piling
        // up; unmatched calls fall back to Mockito's default zero, false or null answers.
        graphics.setGL20(mock(GL20.class, withSettings().stubOnly().defaultAnswer(invocation -> {
            String name = invocation.getMethod().getName();
            // String queries get a non-null string instead of Mockito's default null.
            if (name.equals("glGetString")) {
                return "";
            }
            // A nonzero shader or program handle, so creation is not treated as failed.
            if (name.equals("glCreateShader") || name.equals("glCreateProgram")) {
                return 1;
            }
            // Status queries such as compile and link status read 1, so shaders count as built;
            // the active attribute and uniform counts read 0, so no per-attribute lookups follow.
            if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                int pname = invocation.getArgument(1);
                boolean none = pname == GL20.GL_ACTIVE_ATTRIBUTES || pname == GL20.GL_ACTIVE_UNIFORMS;
                ((IntBuffer) invocation.getArgument(2)).put(0, none ? 0 : 1);
                return null;
            }
            return RETURNS_DEFAULTS.answer(invocation);
        })));
        // Reporting a 1280 x 720 surface runs the game's create, so game holds a fully set-up
        // FretboardGame from this point on.
        graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
        game = (FretboardGame) activity.getApplicationListener();
    }

    /** Writes a file where Gdx.files.local finds it, before the activity starts. */
    public static File local(String path, String text) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    public View gameView() {
        return graphics.getView();
    }

    public void frame() {
        // Advancing the looper clock by 16 ms first makes each drawn frame see about one 60 Hz
        // frame of elapsed time; the final idle runs anything the frame posted to the UI thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        graphics.onDrawFrame(gl10);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void frames(float seconds) {
        // The loop runs seconds * 1000 / 16 frames, rounded up: 4.8 s gives 300 frames, 0.4 s
        // gives 25, and 1 s gives 63.
        for (int i = 0; i < seconds * 1000 / 16; i++) {
            frame();
        }
    }

    /** Draws frames until the screen shows, for at most a minute of real time. */
    public void until(Screen screen) {
        long end = System.currentTimeMillis() + 60000;
        while (game.getScreen() != screen && System.currentTimeMillis() < end) {
            frame();
            // Yielding between frames gives other threads, such as background asset loading, a
            // chance to run while the loop waits.
            Thread.yield();
        }
    }

    /** Touches the point of the 1280 x 720 world, measured from the bottom left. */
    public void touch(float x, float y) {
        press(x, y);
        release(x, y);
    }

    public void press(float x, float y) {
        motion(MotionEvent.ACTION_DOWN, x, y);
    }

    public void release(float x, float y) {
        motion(MotionEvent.ACTION_UP, x, y);
    }

    public void touch(Actor actor) {
        frame();
        // Aims at the actor's centre in stage coordinates, after a frame so that its layout is
        // current.
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        touch(point.x, point.y);
    }

    /** Starts the game and waits for the settings menu. */
    public static GameDriver atMenu() {
        GameDriver driver = new GameDriver();
        driver.until(driver.game.configScreen);
        return driver;
    }

    /** The visible text button of the shown screen's stage. */
    public TextButton button(String text) {
        // Only stages registered in the input multiplexer are searched, in multiplexer order, and
        // the first match wins.
        for (InputProcessor processor : ((InputMultiplexer) Gdx.input.getInputProcessor()).getProcessors()) {
            if (processor instanceof Stage) {
                TextButton found = find(((Stage) processor).getRoot(), text);
                if (found != null) {
                    return found;
                }
            }
        }
        throw new AssertionError("no button " + text);
    }

    private static TextButton find(Group group, String text) {
        for (Actor actor : group.getChildren()) {
            // Only the button's own visibility flag is checked, and text must match exactly.
            if (actor instanceof TextButton && actor.isVisible() && ((TextButton) actor).getText().toString().equals(text)) {
                return (TextButton) actor;
            }
            // A TextButton is itself a Group, but its children are not searched.
            if (actor instanceof Group && !(actor instanceof TextButton)) {
                TextButton found = find((Group) actor, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void touch(String buttonText) {
        touch(button(buttonText));
    }

    private void motion(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Android measures touch y from the top, so the bottom-left based y is flipped against
        // HEIGHT; this treats view pixels as world units.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, HEIGHT - y, 0);
        gameView().dispatchTouchEvent(event);
        event.recycle();
        frame();
    }

    public void key(int keyCode) {
        gameView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        gameView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        frame();
    }

    /** Pauses, stops and destroys the activity while a small loop draws frames as the GL thread would. */
    public void close() throws InterruptedException {
        // The lifecycle calls below hand work to onDrawFrame and wait for it, so this loop stands
        // in for the GL thread until destroy returns; join then waits for the loop to end.
        AtomicBoolean closing = new AtomicBoolean(true);
        Thread glThread = new Thread(() -> {
            while (closing.get()) {
                graphics.onDrawFrame(gl10);
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        glThread.start();
        controller.pause().stop().destroy();
        closing.set(false);
        glThread.join();
    }
}
