/*
 * Exercises the profile editor under Robolectric with StandIn as the server. Each test logs a user
 * in, opens the editor and waits until the job-title and education options are stored in Hawk. It
 * then fills fields through the screen's own dialogs and presses the toolbar save button. Text
 * fields go through input, option lists through pick, the birth date through the date dialog and
 * the employer through Employer.choose. After the editor finishes, the tests read the saved user
 * from ServerUsers, and the first test also reads the user cached in Hawk and the profile screen
 * it started from.
 */
package com.jalbebex.research.module_home.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalbebex.research.R;
import com.jalbebex.research.ServerUsers;
import com.jalbebex.research.StandIn;
import com.jalbebex.research.Wait;
import com.jalbebex.research.common.Contants;
import com.jalbebex.research.login_register.bean.ResponseUserInfoBean;
import com.jalbebex.research.module_media_revert.MediaStoreStandIn;
import com.jalbebex.research.utils.DateUtils;
import com.orhanobut.hawk.Hawk;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditPersonalInfoActivityTest {

    /**
     * Set by open or by the first test; picture, input, pick and text all read it, so they may
     * only run after it is set.
     */
    private EditPersonalInfoActivity edit;
    private int userId;

    @Before
    public void setUp() {
        StandIn.start();
    }

    @Test
    public void theEditedProfileIsSavedOnTheServerAndShownBack() {
        userId = StandIn.logIn("13300000441", "编辑用户").getUser().getId();
        // The editor is reached from the profile screen's toolbar button, so the profile screen
        // stays alive and its refresh after saving can be checked at the end.
        PersonalInfoDetailActivity detail = Robolectric.buildActivity(PersonalInfoDetailActivity.class).setup().get();
        Wait.click(detail.findViewById(R.id.toolbar_right_just_tv));
        // Builds the editor from the intent the profile screen started, so it receives whatever
        // extras that screen passed.
        edit = Robolectric.buildActivity(EditPersonalInfoActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        dictionaries();
        input(R.id.person_name_tv, "新名字");
        input(R.id.person_en_name_tv, "New Name");
        // Gender row 1 is later expected on the server as gender 1, job row 2 as 讲师 and education
        // row 0 as 博士研究生.
        pick(R.id.person_gender_tv, 1);
        pick(R.id.person_job_tv, 2);
        pick(R.id.person_education_tv, 0);
        // The date dialog's picker counts months from zero, so month index 4 set below is saved
        // and formatted as month 05.
        Wait.click(edit.findViewById(R.id.person_birth_tv));
        ((DatePicker) ShadowDialog.getLatestDialog().findViewById(android.R.id.input)).updateDate(1985, 4, 20);
        // button1 is the dialog's positive button, which applies the chosen date.
        Wait.click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        input(R.id.person_research_tv, "材料科学");
        // Row 0 in the first city of the first province is expected to read 北方理工大学.
        Employer.choose(edit, R.id.person_school_tv, 0);
        assertEquals("北方理工大学", text(R.id.person_school_tv));
        // the avatar: the picture chosen in the album is uploaded before the profile is saved (the
        // screen then removes its temporary copy from the device's media store)
        Robolectric.setupContentProvider(MediaStoreOfTheDevice.class, MediaStore.AUTHORITY);
        // Tapping the avatar only starts the album; the chosen file is then handed straight to
        // AlbumActivity.sResult rather than picked on the album screen.
        Wait.click(edit.findViewById(R.id.person_header_img));
        AlbumFile picture = new AlbumFile();
        picture.setPath(picture());
        // The list holds one AlbumFile whose path is the PNG written by picture().
        AlbumActivity.sResult.onAction(new ArrayList<>(Collections.singletonList(picture)));

        Wait.click(edit.findViewById(R.id.toolbar_right_just_tv));
        // The editor finishes after the upload and the save, and the server is read only after
        // that.
        Wait.until("saved", edit::isFinishing);

        JsonObject u = ServerUsers.byId(userId);
        // picUrl must name a file StandIn holds with at least one byte, which shows the avatar
        // upload reached the server.
        assertTrue(StandIn.file(u.get("picUrl").getAsString()).length > 0);
        assertEquals("新名字", u.get("name").getAsString());
        assertEquals("New Name", u.get("ename").getAsString());
        assertEquals(1, u.get("gender").getAsInt());
        assertEquals("北方理工大学", u.getAsJsonObject("school").get("name").getAsString());
        assertEquals("讲师", u.getAsJsonObject("jobTitle").get("name").getAsString());
        assertEquals("博士研究生", u.getAsJsonObject("education").get("name").getAsString());
        // The birthday is stored as milliseconds and compared as a yyyy-MM-dd string.
        assertEquals("1985-05-20", DateUtils.formatDate(new Date(u.get("birthday").getAsLong()), "yyyy-MM-dd"));
        assertEquals("材料科学", u.get("research").getAsString());
        assertEquals("新名字", ((ResponseUserInfoBean) Hawk.get(Contants.KEY_USER_INFO)).getUser().getName());
        // The profile screen may update its name row after the editor finishes, so this is polled
        // rather than asserted at once.
        Wait.until("shown on the profile", () -> "新名字".equals(((TextView) detail.findViewById(R.id.person_name_tv)).getText().toString()));
        assertEquals("讲师", ((TextView) detail.findViewById(R.id.person_job_tv)).getText().toString());
    }

    @Test
    public void aGenderNeverChosenIsNotSavedAsFemale() {
        // Gender is never picked here; only the research direction is changed.
        open("13300000442", "未选性别");
        input(R.id.person_research_tv, "化学");
        Wait.click(edit.findViewById(R.id.toolbar_right_just_tv));
        Wait.until("saved", edit::isFinishing);

        JsonObject u = ServerUsers.byId(userId);
        assertEquals("化学", u.get("research").getAsString());
        // Passes only when gender is missing or JSON null, so any stored gender value fails.
        assertFalse(u.has("gender") && !u.get("gender").isJsonNull());
    }

    @Test
    public void anEmployerPickedOnAnEarlierVisitIsNotSavedWithALaterEdit() {
        // Three visits by the same user: save employer row 0, pick row 1 and leave without saving,
        // then save an edit that changes only the research direction.
        open("13300000444", "换单位");
        Employer.choose(edit, R.id.person_school_tv, 0);
        Wait.click(edit.findViewById(R.id.toolbar_right_just_tv));
        Wait.until("saved", edit::isFinishing);
        // a second visit picks another employer and leaves without saving
        open("13300000444", "换单位");
        Employer.choose(edit, R.id.person_school_tv, 1);
        // Finishing without pressing save leaves the row 1 choice unsaved.
        edit.finish();
        // a third visit changes only the research direction
        open("13300000444", "换单位");
        // The third editor must show the saved employer, not the one picked on the unsaved visit.
        assertEquals("北方理工大学", text(R.id.person_school_tv));
        input(R.id.person_research_tv, "物理");
        Wait.click(edit.findViewById(R.id.toolbar_right_just_tv));
        Wait.until("saved", edit::isFinishing);

        // The server must still hold the row 0 employer after the third save.
        assertEquals("北方理工大学", ServerUsers.byId(userId).getAsJsonObject("school").get("name").getAsString());
    }

    @Test
    public void theAvatarPickerShowsThePicturesOfTheDevice() {
        open("13300000445", "看相册");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The images list of the installed MediaStoreStandIn now holds one written PNG path, the
        // only device picture the album should list.
        MediaStoreStandIn.install().images.add(picture());
        Wait.click(edit.findViewById(R.id.person_header_img));
        // Builds the album from the intent the avatar tap started.
        Activity album = Robolectric.buildActivity(AlbumActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        RecyclerView grid = album.findViewById(com.yanzhenjie.album.R.id.recycler_view);

        // tile 0 is the camera, tile 1 the picture
        Wait.until("the picture drawn", () -> grid.getChildCount() == 2
                && ((ImageView) grid.getChildAt(1).findViewById(com.yanzhenjie.album.R.id.iv_album_content_image)).getDrawable() != null);
    }

    @Test
    public void savingWithoutANameShowsTheCheck() {
        // The user is logged in with an empty name, so saving without touching the name field must
        // trip the name check.
        open("13300000443", "");
        Wait.click(edit.findViewById(R.id.toolbar_right_just_tv));

        // The check is reported by toast, and the editor does not finish.
        assertEquals("请输入中文名字", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    /** the device's media store, which holds no pictures here */
    public static class MediaStoreOfTheDevice extends ContentProvider {
        /**
         * Returns true so the provider counts as started once it is registered under
         * MediaStore.AUTHORITY.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query answers with a null cursor.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Stores nothing and returns no Uri.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Reports zero rows removed, so the editor's clean-up of its temporary copy reaches a
            // provider and removes nothing.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Reports zero rows changed.
            return 0;
        }
    }

    /** a picture file as the album would hand it over */
    private String picture() {
        // Always the same file in the editor's cache directory, so a second call overwrites the
        // first; edit must be set before calling.
        File file = new File(edit.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 64 by 64 ARGB_8888 bitmap, written as PNG at quality 100.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A write failure fails the test instead of returning the path of a partial file.
            throw new AssertionError(e);
        }
        return file.getAbsolutePath();
    }

    private void open(String mobile, String name) {
        userId = StandIn.logIn(mobile, name).getUser().getId();
        // Each call replaces edit and userId, so the helpers afterwards act only on the newest
        // editor.
        edit = Robolectric.buildActivity(EditPersonalInfoActivity.class).setup().get();
        dictionaries();
    }

    private void dictionaries() {
        // Waits until the two Hawk keys the label calls job titles and educations both exist;
        // picks on those fields happen after this.
        Wait.until("job titles and educations", () -> Hawk.contains("获取职称选项") && Hawk.contains("学历"));
    }

    /** a text dialog: types the text and confirms */
    private void input(int field, String value) {
        // Tapping the field opens a dialog, and the latest dialog is taken as the one just opened.
        Wait.click(edit.findViewById(field));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText(value);
        // The confirm button is found by its 确定 label, searching the dialog's whole view tree.
        Wait.click(button(dialog.getWindow().getDecorView(), "确定"));
        // After the dialog closes, the field must show exactly the typed value.
        assertEquals(value, text(field));
    }

    /** an options picker: marks a row and confirms */
    private void pick(int field, int row) {
        Wait.click(edit.findViewById(field));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ListView) dialog.findViewById(android.R.id.list)).performItemClick(null, row, row);
        // button1 is the positive button, which applies the marked row.
        Wait.click(dialog.findViewById(android.R.id.button1));
    }


    private String text(int id) {
        return ((TextView) edit.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search: the view itself is checked before its children, and children are checked
     * in index order. Returns the first Button whose text equals the label, or null when none
     * matches.
     */
    private static View button(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
