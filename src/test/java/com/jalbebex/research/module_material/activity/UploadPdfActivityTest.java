/*
 * Drives the material-to-PDF flow end to end under Robolectric with native graphics, so page
 * bitmaps are really drawn and compressed. GeneratePDFActivitys draws the preview pages to files
 * and stores their paths in Hawk under image_address. UploadPdfActivity reads that list, uploads
 * the pages and shows its done panel once the server record has a pdfUrl. The tests check that
 * record through Screens.material and count the stored PDF's pages with PDFBox. Other tests cover
 * a material deleted before its pages arrive, a page folder that cannot be written, and a
 * compressor copy that cannot be written.
 */
package com.jalbebex.research.module_material.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalbebex.research.R;
import com.jalbebex.research.StandIn;
import com.jalbebex.research.module_material.Screens;
import com.jalbebex.research.module_material.bean.MaterialListBean;
import com.jalbebex.research.netsubscribe.YkySubscribes;
import com.jalbebex.research.netutils.YipuApiCallbackSubscriber;
import com.jalbebex.research.netutils.YipuCallback;
import com.orhanobut.hawk.Hawk;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Generating: the preview's pages drawn to images, uploaded, and the stand-in's PDF of them; renaming and sharing it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UploadPdfActivityTest {

    /**
     * Number and login token of the account set up before each test; the token is kept without the
     * Bearer prefix, which the delete call in the second test adds itself.
     */
    private String mobile;
    private String token;

    @Before
    public void setUp() {
        StandIn.start();
        mobile = Screens.newMobile();
        // Only the token is kept from the login; the name given here comes back later in the share
        // description.
        token = StandIn.logIn(mobile, "赵六").getToken();
    }

    /** pages of a PDF, counted by PDFBox in the class loader the stand-in runs in */
    private static int pdfPages(byte[] pdf) throws Exception {
        // PDFBox is reached through the system class loader and reflection rather than imported.
        // Under RobolectricTestRunner the test classes load in Robolectric's own loader, and a
        // class from a different loader is a different type, so only Object, byte[] and Integer
        // cross between the two.
        ClassLoader system = ClassLoader.getSystemClassLoader();
        // The cast to Object makes Method.invoke pass the whole array as loadPDF's single
        // argument.
        Object doc = system.loadClass("org.apache.pdfbox.Loader").getMethod("loadPDF", byte[].class).invoke(null, (Object) pdf);
        try {
            return (Integer) doc.getClass().getMethod("getNumberOfPages").invoke(doc);
        } finally {
            // Closing in finally releases the parsed document even when getNumberOfPages throws.
            doc.getClass().getMethod("close").invoke(doc);
        }
    }

    @Test
    public void generatingUploadsEveryPreviewPageAndTheStandInsPdfHasThemAllThenItIsRenamedAndShared() throws Exception {
        // Two results feed one material, and the preview is expected to show five pages for it;
        // the assertion below fixes that count rather than deriving it.
        int paper = Screens.addResult(mobile, 2, "论文一", 2);
        int patent = Screens.addResult(mobile, 5, "专利一", 1);
        final int id = Screens.addMaterial(mobile, "上传材料", paper, patent).get("id").getAsInt();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeneratePDFActivitys.class);
        // The bean is rebuilt from the server's current record through Gson, the form the screens
        // pass between each other.
        intent.putExtra("generate", new Gson().fromJson(Screens.material(id), MaterialListBean.ListBean.class));
        intent.putExtra("type", 1);
        GeneratePDFActivitys preview = Robolectric.buildActivity(GeneratePDFActivitys.class, Screens.parcelled(intent)).setup().get();
        Screens.settle();
        // The ViewPager adapter's count is reused below as the expected number of images and of
        // PDF pages, so all three must agree.
        int pages = ((ViewPager) preview.findViewById(R.id.generate_recycler_vp)).getAdapter().getCount();
        assertEquals(5, pages);

        preview.findViewById(R.id.generatePDF_fenerates).performClick();
        // Advancing the main looper's clock by 2.5 seconds lets delayed or posted work from the
        // click run before the started Intent and Hawk are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Intent upload = shadowOf(preview).getNextStartedActivity();
        assertEquals(UploadPdfActivity.class.getName(), upload.getComponent().getClassName());
        // Each path must point at a non-empty file, so a page that was listed but never written
        // fails here and the message names its path.
        List<String> images = Hawk.get("image_address");
        assertEquals(pages, images.size());
        for (String path : images) {
            assertTrue(path, new File(path).length() > 0);
        }

        // The upload screen is built from the very Intent the preview started, so it sees the
        // extras the preview really sent.
        final UploadPdfActivity uploading = Robolectric.buildActivity(UploadPdfActivity.class, Screens.parcelled(upload)).setup().get();
        // linear2 becoming visible marks the finished upload; waitFor polls it because the upload
        // and the PDF building run asynchronously.
        Screens.waitFor("the PDF", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return uploading.findViewById(R.id.activity_upload_pdf_linear2).getVisibility() == View.VISIBLE;
            }
        });
        JsonObject stored = Screens.material(id);
        assertNotNull(stored.get("pdfUrl"));
        // StandIn.file fetches the stored PDF by its pdfUrl, and its page count must equal the
        // preview's, so no page was lost on the way.
        assertEquals(pages, pdfPages(StandIn.file(stored.get("pdfUrl").getAsString())));

        uploading.findViewById(R.id.activity_upload_heavy).performClick();
        // The rename dialog is found by its title text, and its field by the platform's
        // android.R.id.edit id.
        Dialog dialog = Screens.dialogWith("输入名字");
        ((EditText) dialog.findViewById(android.R.id.edit)).setText("改过的名字");
        Screens.clickText(dialog, "确定");
        final TextView name = uploading.findViewById(R.id.activity_upload_heavy_name);
        Screens.waitFor("the new name", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // contentEquals compares directly against the CharSequence that getText returns.
                return "改过的名字".contentEquals(name.getText());
            }
        });
        // The server record is checked too, so a name changed only on screen would fail.
        assertEquals("改过的名字", Screens.material(id).get("name").getAsString());

        // shared under its new name, by its author
        uploading.findViewById(R.id.activity_upload_fenxiang).performClick();
        Screens.clickText(Screens.dialogWith("新浪微博"), "新浪微博");
        // getLastShare returns the ShareAction the share click built, so its platform and web
        // content can be inspected.
        ShareAction share = ShareAction.getLastShare();
        assertEquals(SHARE_MEDIA.SINA, share.getPlatform());
        assertEquals("https://share.example/clab/auth/pages/material/" + id, share.getWeb().toUrl());
        // The title is the new name plus .pdf, so sharing picks up the rename without reopening
        // the screen; the description carries the name given at login in setUp.
        assertEquals("改过的名字.pdf", share.getWeb().getTitle());
        assertEquals("赵六分享了他的材料，请点击查看", share.getWeb().getDescription());
    }

    @Test
    public void whenThePdfCannotBeMadeRenameOnTheDonePanelAsksTheServerInsteadOfCrashing() throws Exception {
        // The bean is taken straight from the create response rather than fetched again, because
        // the record is about to be deleted.
        int paper = Screens.addResult(mobile, 2, "论文一", 1);
        JsonObject material = Screens.addMaterial(mobile, "已删除的材料", paper);
        MaterialListBean.ListBean bean = new Gson().fromJson(material, MaterialListBean.ListBean.class);
        // gone from the server before its pages arrive
        final boolean[] deleted = new boolean[1];
        // A one-element array lets the anonymous callback set a flag the test can poll, since
        // locals it captures must be effectively final.
        YkySubscribes.getdeletes("Bearer " + token, bean.getId(), new YipuApiCallbackSubscriber<>(new YipuCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                deleted[0] = true;
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // A refused delete becomes an AssertionError carrying the server's message.
                throw new AssertionError(errMsg);
            }
        }));
        Screens.waitFor("the delete", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return deleted[0];
            }
        });
        // One white 360 by 509 JPEG at quality 100 is written as the only page the upload screen
        // will send.
        File page = new File(RuntimeEnvironment.getApplication().getFilesDir(), "page.jpg");
        try (FileOutputStream out = new FileOutputStream(page)) {
            Bitmap bitmap = Bitmap.createBitmap(360, 509, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // image_address is the key the upload screen reads its pages from, as the first test
        // shows.
        Hawk.put("image_address", new ArrayList<>(Collections.singletonList(page.getAbsolutePath())));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadPdfActivity.class);
        intent.putExtra("generate", bean);
        final UploadPdfActivity uploading = Robolectric.buildActivity(UploadPdfActivity.class, Screens.parcelled(intent)).setup().get();
        // Waits for the exact toast text the upload screen shows when it gives up on this
        // material.
        Screens.waitFor("the refusal", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "文件上传失败，请从新上传".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // not shown as done, and the pages stay stored for another try
        assertEquals(View.VISIBLE, uploading.findViewById(R.id.activity_upload_pdf_linear1).getVisibility());
        // The done panel stays hidden, so the rename below is made from the panel that is still
        // showing.
        assertEquals(View.GONE, uploading.findViewById(R.id.activity_upload_pdf_linear2).getVisibility());
        assertEquals(Collections.singletonList(page.getAbsolutePath()), Hawk.get("image_address"));

        uploading.findViewById(R.id.activity_upload_heavy).performClick();
        Dialog dialog = Screens.dialogWith("输入名字");
        ((EditText) dialog.findViewById(android.R.id.edit)).setText("新名");
        Screens.clickText(dialog, "确定");
        // A rename sent for a material the server no longer has is expected to end in this toast,
        // and the name on the panel must stay the one the material was created with.
        Screens.waitFor("the rename refused", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "请检查名称，（新名）已存在".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("已删除的材料", ((TextView) uploading.findViewById(R.id.activity_upload_heavy_name)).getText().toString());
    }

    @Test
    public void aPreviewPageThatCannotBeSavedStopsBeforeTheUploadScreen() throws Exception {
        int paper = Screens.addResult(mobile, 2, "论文一", 1);
        int id = Screens.addMaterial(mobile, "存不下的材料", paper).get("id").getAsInt();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeneratePDFActivitys.class);
        intent.putExtra("generate", new Gson().fromJson(Screens.material(id), MaterialListBean.ListBean.class));
        intent.putExtra("type", 1);
        GeneratePDFActivitys preview = Robolectric.buildActivity(GeneratePDFActivitys.class, Screens.parcelled(intent)).setup().get();
        Screens.settle();
        // a file where the pages' folder should be: no page can be written
        File pages = new File(RuntimeEnvironment.getApplication().getFilesDir(), "dskqxt/pic");
        // Both steps are asserted, so a blocking file that could not be made fails here rather
        // than later at the missing upload screen.
        assertTrue(pages.getParentFile().mkdirs() && pages.createNewFile());

        preview.findViewById(R.id.generatePDF_fenerates).performClick();
        // Same 2.5-second advance as the first test, giving the click time to attempt its writes
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // No Intent was started, and the latest toast is the storage_deny string resource.
        assertEquals(null, shadowOf(preview).getNextStartedActivity());
        assertEquals(preview.getString(R.string.storage_deny), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPageTheCompressorCannotWriteIsUploadedAsItIs() throws Exception {
        int paper = Screens.addResult(mobile, 2, "论文一", 1);
        final int id = Screens.addMaterial(mobile, "原图材料", paper).get("id").getAsInt();
        // The page is named original.jpg; the directory made below in the public Pictures folder
        // takes that same name, so no file can be written at that path.
        File page = new File(RuntimeEnvironment.getApplication().getFilesDir(), "original.jpg");
        try (FileOutputStream out = new FileOutputStream(page)) {
            Bitmap bitmap = Bitmap.createBitmap(360, 509, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // the compressor cannot write its copy
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), page.getName()).mkdir());
        Hawk.put("image_address", new ArrayList<>(Collections.singletonList(page.getAbsolutePath())));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadPdfActivity.class);
        intent.putExtra("generate", new Gson().fromJson(Screens.material(id), MaterialListBean.ListBean.class));
        final UploadPdfActivity uploading = Robolectric.buildActivity(UploadPdfActivity.class, Screens.parcelled(intent)).setup().get();
        Screens.waitFor("the PDF", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return uploading.findViewById(R.id.activity_upload_pdf_linear2).getVisibility() == View.VISIBLE;
            }
        });
        // One page in the stored PDF shows the original image went up in place of the copy that
        // could not be written.
        assertEquals(1, pdfPages(StandIn.file(Screens.material(id).get("pdfUrl").getAsString())));
    }
}
