/*
 * Drives registration from the login page under Robolectric: choosing a channel on
 * RegisterActivity, then the RegisterMessageActivity form, whose submit toasts the first missing
 * field. It also adds a second platform from the channel settings, and checks the results in the
 * test server's counselor record. Gallery is installed as a ContentProvider under the media
 * authority, so the picture selector lists real PNG files that the test writes to a
 * TemporaryFolder. pickPhoto drives that selector and polls until its background work reaches the
 * main looper. layout measures a view at a fixed size so that its rows exist before they are
 * looked up.
 */
package com.jalrevo.counselor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrevo.counselor.ui.login.activity.LoginActivity;
import com.jalrevo.counselor.ui.login.activity.RegisterActivity;
import com.jalrevo.counselor.ui.login.activity.RegisterMessageActivity;
import com.jalrevo.counselor.ui.me.activity.ChannelSettingActivity;
import com.jalrevo.counselor.ui.me.activity.SettingActivity;
import com.library.basemodule.util.SPUtils;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** Registration from the login page, and authenticating one more platform from the channel settings. */
public class RegisterTest extends AppTest {
    /**
     * Not registered on the server at first: the form test registers it after PHONE is refused,
     * and the platform test registers it directly.
     */
    private static final String NEW_PHONE = "13800000009";

    /**
     * JUnit creates and deletes this folder around each test; it holds the certificate photos.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void startRegistration() {
        RegisterActivity register = openRegister();
        assertEquals("请选择您合作的平台与渠道", text(register, R.id.tv_register_remind));
        ViewGroup channels = register.findViewById(R.id.ll_channel);
        // Two children yet three channel names, so a single child holds more than one channel.
        assertEquals(2, channels.getChildCount());
        String shown = texts(channels);
        assertTrue(shown, shown.contains("镜象平台") && shown.contains("阳光心理工作室") && shown.contains("语米官方"));

        // With no channel chosen, next only toasts and starts nothing.
        click(register.findViewById(R.id.btn_next));
        assertEquals("请选择合作的渠道", toast());
        assertNull(Shadows.shadowOf(register).getNextStartedActivity());

        click(find(channels, "阳光心理工作室"));
        click(register.findViewById(R.id.btn_next));
        Intent form = Shadows.shadowOf(register).getNextStartedActivity();
        assertEquals(RegisterMessageActivity.class.getName(), form.getComponent().getClassName());
        // The chosen channel's id goes into JingxiangChannel, and YumiChannel stays an empty
        // string because nothing was picked there.
        assertEquals("2002", form.getStringExtra("JingxiangChannel"));
        assertEquals("", form.getStringExtra("YumiChannel"));
        assertTrue(form.getSerializableExtra("info") != null);
    }

    /** Fill the form (each missing field is toasted in the code's order), then submit it. */
    @Test
    public void fillAndSubmitTheRegistrationForm() throws Exception {
        // Different seeds give different bytes, so each uploaded certificate can be matched to its
        // own file.
        File cert1 = photo("cert1.png", 1), cert2 = photo("cert2.png", 2);
        // The list is static, so it is cleared of photos left by an earlier test in the same JVM.
        Gallery.photos.clear();
        Gallery.photos.add(cert1);
        Gallery.photos.add(cert2);
        // Registers Gallery under the media authority, so the picker's MediaStore queries are
        // answered by it.
        Robolectric.setupContentProvider(Gallery.class, "media");
        // Granting storage access up front lets the picker open straight to its grid.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        RegisterActivity register = openRegister();
        click(find(register.findViewById(R.id.ll_channel), "阳光心理工作室"));
        click(register.findViewById(R.id.btn_next));
        RegisterMessageActivity form = next(register, RegisterMessageActivity.class);
        assertEquals("请如实填写以下信息，提交后我们将尽快审核", text(form, R.id.tv_inforemind));
        assertEquals(View.VISIBLE, form.findViewById(R.id.cl_region).getVisibility());

        // Each submitSays checks the next toast, so the order of these steps follows the form's
        // validation order, phone first.
        submitSays(form, "请填写正确的手机号");
        ((EditText) form.findViewById(R.id.edit_phone)).setText(PHONE);
        submitSays(form, "请填写姓名");
        ((EditText) form.findViewById(R.id.edit_name)).setText("林夕");
        submitSays(form, "请选择性别");
        click(form.findViewById(R.id.tv_chose_sex));
        // Item 1 of the sex list is the one later stored as 女.
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        submitSays(form, "请选择咨询方式");
        click(row(layout(form.findViewById(R.id.list_consult_type)), "语音咨询"));
        submitSays(form, "请选择资质");
        click(form.findViewById(R.id.tv_certification_name));
        // Item 2 of the qualification list is the one later stored as 注册心理师.
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        submitSays(form, "请上传证件材料");
        // Cell 0 is the camera, so cells 1 and 2 are cert1 and cert2 in the order they were added.
        pickPhoto(form, R.id.img_camera_1, 1);
        pickPhoto(form, R.id.img_camera_2, 2);
        submitSays(form, "请输入您的线下咨询(定金)");
        ((EditText) form.findViewById(R.id.edit_offline_price)).setText("200");
        submitSays(form, "请输入您的语音咨询单价");
        ((EditText) form.findViewById(R.id.edit_voice_price)).setText("99");
        submitSays(form, "请选择生日");

        click(form.findViewById(R.id.tv_chose_birthday));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) picker.findViewWithTag(TimePickerView.TAG_YEAR)).setValue(1990);
        ((NumberPicker) picker.findViewWithTag(TimePickerView.TAG_MONTH)).setValue(5);
        ((NumberPicker) picker.findViewWithTag(TimePickerView.TAG_DAY)).setValue(20);
        click(picker.findViewWithTag(TimePickerView.TAG_SUBMIT));
        assertEquals("1990-05-20", text(form, R.id.tv_chose_birthday));
        // Indices 0, 1, 0 give 广东省深圳市福田区, and 1, 0, 2 below give 浙江省杭州市滨江区.
        pickSite(form, R.id.tv_chose_site, 0, 1, 0);
        assertEquals("广东省深圳市福田区", text(form, R.id.tv_chose_site));
        pickSite(form, R.id.tv_chose_consult_site, 1, 0, 2);
        ((EditText) form.findViewById(R.id.edit_detail_site)).setText("文三路1号");
        pickLabels(form, R.id.cl_label, "情绪管理", "亲子教育");
        pickLabels(form, R.id.cl_region, "杭州");
        // Reads every text in the window to confirm the dialog choices were shown.
        String shown = texts(form.getWindow().getDecorView());
        assertTrue(shown, shown.contains("女") && shown.contains("注册心理师") && shown.contains("浙江省杭州市滨江区")
                && shown.contains("亲子教育") && shown.contains("杭州"));

        // a phone that is already registered is refused; a new one registers and goes back to login
        submitSays(form, "该手机号已注册");
        ((EditText) form.findViewById(R.id.edit_phone)).setText(NEW_PHONE);
        submitSays(form, "注册成功，审核已通过，请登录");
        Intent login = Shadows.shadowOf(form).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Success returns to login with FLAG_ACTIVITY_CLEAR_TOP set.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        JsonObject c = JsonParser.parseString(server.counselor(NEW_PHONE)).getAsJsonObject();
        assertEquals("林夕", c.get("name").getAsString());
        assertEquals("女", c.get("sex").getAsString());
        assertEquals("注册心理师", c.get("qualification").getAsString());
        assertEquals("1990-05-20", c.get("brithday").getAsString());
        assertEquals("广东省深圳市福田区", c.get("address").getAsString());
        assertEquals("浙江省杭州市滨江区", c.get("offlineAddress").getAsString());
        assertEquals("[\"浙江省\",\"杭州市\",\"滨江区\"]", c.get("offlineAddressIdStr").getAsString());
        assertEquals("文三路1号", c.get("offlineDetailAddress").getAsString());
        assertEquals("200", c.get("offlinePrice").getAsString());
        // The picked labels, region and mode arrive as the arrays shown, with offlineAddressIdStr
        // stored as a JSON string of names.
        assertEquals("[1,3]", c.get("skilled").toString());
        assertEquals("[5]", c.get("regions").toString());
        assertEquals("[2]", c.get("modes").toString());
        assertEquals("[{\"TerraceId\":\"1\",\"Registered\":3,\"ResellerId\":\"2002\"}]", c.get("terraces").toString());
        assertEquals(2, c.getAsJsonArray("certificates").size());
        // Certificates keep upload order; each stored path is fetched from the server and compared
        // byte for byte with its file.
        assertArrayEquals(Files.readAllBytes(cert1.toPath()), fetch(c.getAsJsonArray("certificates").get(0).getAsString()));
        assertArrayEquals(Files.readAllBytes(cert2.toPath()), fetch(c.getAsJsonArray("certificates").get(1).getAsString()));
    }

    /** A counselor with only 镜象 opens 去认证 on 语米 in the channel settings and applies for it. */
    @Test
    public void authenticateOneMorePlatform() throws IOException {
        // Writes the counselor straight to the server with a single platform, skipping the form.
        register("{\"Phone\":\"" + NEW_PHONE + "\",\"Name\":\"林夕\",\"JingxiangPlatform\":\"1\",\"JingxiangChannel\":\"2001\"}");
        MainActivity main = next(signIn(NEW_PHONE), MainActivity.class);
        click(main.findViewById(R.id.ll_tab_me));
        // The list is laid out first so that row() can find the settings row.
        click(row(layout(main.findViewById(R.id.list_me_tab)), "设置"));
        SettingActivity setting = next(main, SettingActivity.class);
        click(setting.findViewById(R.id.ll_btn_channel));
        ChannelSettingActivity channels = next(setting, ChannelSettingActivity.class);
        String shown = texts(channels.getWindow().getDecorView());
        assertTrue(shown, shown.contains("已认证") && shown.contains("去认证"));
        click(find(channels.findViewById(R.id.ll_channel), "去认证"));

        RegisterActivity register = next(channels, RegisterActivity.class);
        // In this mode the button reads 提交 instead of next.
        assertEquals("提交", text(register, R.id.btn_next));
        // a 镜象 channel is none for 语米: refused here, before anything is sent
        click(find(register.findViewById(R.id.ll_channel), "心语咨询中心"));
        held(() -> click(register.findViewById(R.id.btn_next)));
        assertEquals("请选择合作的渠道", toast());
        click(find(register.findViewById(R.id.ll_channel), "暖心驿站"));
        click(register.findViewById(R.id.btn_next));
        assertEquals("平台认证成功", toast());
        // After success the app goes back to MainActivity with FLAG_ACTIVITY_CLEAR_TOP.
        Intent back = Shadows.shadowOf(register).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        String terraces = JsonParser.parseString(server.counselor(NEW_PHONE)).getAsJsonObject().get("terraces").toString();
        assertTrue(terraces, terraces.contains("{\"TerraceId\":\"2\",\"Registered\":3,\"ResellerId\":\"2102\"}"));
    }

    private RegisterActivity openRegister() {
        // Stored before launch, so the flag is already true when the app starts.
        SPUtils.getInstance().put("sp_key_is_privacy_policy", true);
        // Without a sign-in, MainActivity hands over to LoginActivity.
        LoginActivity login = next(open(MainActivity.class), LoginActivity.class);
        click(login.findViewById(R.id.tv_register));
        return next(login, RegisterActivity.class);
    }

    private static void submitSays(RegisterMessageActivity form, String expected) {
        click(form.findViewById(R.id.btn_refer));
        assertEquals(expected, toast());
    }

    /** The nth grid cell of the gallery (cell 0 is the camera) is checked, then 完成. */
    private void pickPhoto(RegisterMessageActivity form, int view, int nth) throws InterruptedException {
        ImageView shown = form.findViewById(view);
        // The placeholder is kept so that the wait below can tell when the picked image has
        // arrived.
        Drawable placeholder = shown.getDrawable();
        clearPickerClickGuard();
        click(shown);
        Activity picker = next(form, PictureSelectorActivity.class);
        RecyclerView grid = picker.findViewById(com.luck.picture.lib.R.id.picture_recycler);
        // Waits until the grid has more than nth children, that is, until the gallery rows have
        // loaded.
        await(() -> layout(grid).getChildCount() > nth);
        click(grid.getChildAt(nth).findViewById(com.luck.picture.lib.R.id.btnCheck));
        click(picker.findViewById(com.luck.picture.lib.R.id.picture_tv_ok));
        // Done only when the picker has finished and the form's image differs from the
        // placeholder.
        await(() -> picker.isFinishing() && shown.getDrawable() != placeholder);
    }

    private static void pickSite(RegisterMessageActivity form, int view, int province, int city, int area) {
        click(form.findViewById(view));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) picker.findViewWithTag(OptionsPickerView.TAG_OPTIONS1)).setValue(province);
        ((NumberPicker) picker.findViewWithTag(OptionsPickerView.TAG_OPTIONS2)).setValue(city);
        ((NumberPicker) picker.findViewWithTag(OptionsPickerView.TAG_OPTIONS3)).setValue(area);
        click(picker.findViewWithTag(OptionsPickerView.TAG_SUBMIT));
    }

    private static void pickLabels(RegisterMessageActivity form, int view, String... labels) {
        click(form.findViewById(view));
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (String label : labels) {
            click(row(layout(dialog.findViewById(R.id.list_label)), label));
        }
        click(dialog.findViewById(R.id.btn_choose));
    }

    private static <V extends View> V layout(V v) {
        // The width is exactly 1080 and the height at most 1920; v is returned for chaining inside
        // other calls.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        return v;
    }

    /** Work on the picker's own threads lands on the main looper. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times at 20 ms, about ten seconds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        // Checks again after the loop, so a timeout fails with "timed out".
        assertTrue("timed out", done.getAsBoolean());
    }

    /** A small real PNG (noise, so it passes the gallery's 1 KB floor). */
    private File photo(String name, int seed) throws IOException {
        // 40 by 40 pixels of seeded random colours; the same seed gives the same file on every
        // run.
        BufferedImage img = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        Random r = new Random(seed);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 40; y++) {
                img.setRGB(x, y, r.nextInt());
            }
        }
        File f = tmp.newFile(name);
        ImageIO.write(img, "png", f);
        return f;
    }

    private static byte[] fetch(String path) throws IOException {
        // The stored path is appended to the server's base URL.
        try (InputStream in = new URL(server.baseUrl() + path).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The device's gallery: MediaStore holding the photos a test put there, in one page. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so the test and the provider instance the system creates share it; a photo's id
         * is its index plus one.
         */
        static final List<File> photos = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
            // The page limit comes from the Bundle form of query; the String-argument form passes
            // none.
            String limit = args == null ? null : args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT);
            MatrixCursor c = new MatrixCursor(projection);
            // Answers only paths ending in /file, and only a limit whose text ends with " 0"; any
            // other page gets an empty cursor, which ends the picker's loading.
            if (!uri.getPath().endsWith("/file") || (limit != null && !limit.endsWith(" 0"))) {
                return c;
            }
            for (int i = 0; i < photos.size(); i++) {
                File f = photos.get(i);
                Object[] row = new Object[projection.length];
                for (int k = 0; k < row.length; k++) {
                    // Columns are filled by name, in the caller's projection order; any column not
                    // listed gets 0.
                    switch (projection[k]) {
                        case "_id": row[k] = i + 1; break;
                        case "_data": row[k] = f.getPath(); break;
                        case "mime_type": row[k] = "image/png"; break;
                        // 40 matches the size that photo() writes.
                        case "width": case "height": row[k] = 40; break;
                        case "_size": row[k] = f.length(); break;
                        case "bucket_id": row[k] = 1; break;
                        case "bucket_display_name": row[k] = "Camera"; break;
                        case "_display_name": row[k] = f.getName(); break;
                        default: row[k] = 0;
                    }
                }
                c.addRow(row);
            }
            return c;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Forwards with no Bundle, so no limit applies and every photo is returned for /file.
            return query(uri, projection, (Bundle) null, null);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The last path segment is the 1-based id, so an id of 2 opens the second photo.
            return ParcelFileDescriptor.open(photos.get(Integer.parseInt(uri.getLastPathSegment()) - 1),
                    ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public boolean onCreate() {
            // No setup is needed, and true reports the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // Every photo is written as PNG.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are ignored: nothing is inserted, deleted or updated.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
