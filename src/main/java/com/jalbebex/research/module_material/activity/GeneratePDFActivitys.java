/*
 * Builds an on-screen preview of a material's PDF from listBean and turns it into page images for
 * upload. getdata rebuilds two page lists from listBean. views holds the cover, one to three
 * directory pages and the content pages, and drives the ViewPager. viewArrayList holds the cover,
 * a ReservedAdapter page and a page for every picture, and is shown only when the generate button
 * captures it. Inserting a blank page, removing a page, editing the cover and toggling settings
 * each change listBean, call the server and rebuild through getdata. The generate button saves
 * each page of the longer list as a JPEG and passes the paths to UploadPdfActivity.
 */
package com.jalbebex.research.module_material.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import code.shiming.com.imageloader471.ImageLoader;

import com.orhanobut.hawk.Hawk;
import com.vise.log.ViseLog;
import com.jalbebex.research.MainActivity;
import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseActivity;
import com.jalbebex.research.module_material.adapter.DirectoryAapter;
import com.jalbebex.research.module_material.adapter.MyGridLayoutManager;
import com.jalbebex.research.module_material.adapter.MyPageAdapter;
import com.jalbebex.research.module_material.adapter.ReservedAdapter;
import com.jalbebex.research.module_material.bean.DirectoryBean;
import com.jalbebex.research.module_material.bean.InsertBean;
import com.jalbebex.research.module_material.bean.MaterialListBean;
import com.jalbebex.research.module_material.bean.PdfModifyBean;
import com.jalbebex.research.module_material.shiyan.LoadingCustom;
import com.jalbebex.research.netsubscribe.YkySubscribes;
import com.jalbebex.research.netutils.YipuApiCallbackSubscriber;
import com.jalbebex.research.netutils.YipuCallback;
import com.jalbebex.research.utils.GsonUtil;
import com.jalbebex.research.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 生成PDF，布局为 activity_generate_pdfactivitys
 */
public class GeneratePDFActivitys extends BaseActivity {
    /**
     * Used as a fixed absolute folder when external storage is mounted. Otherwise saveBitmap joins
     * IN_PATH to the app's own files directory.
     */
    private static final String SD_PATH = "/sdcard/dskqxt/pic/";
    /**
     * Starts with a slash because getFilesDir().getAbsolutePath() has none at its end, so the
     * joined path is well formed.
     */
    private static final String IN_PATH = "/dskqxt/pic/";


    /**
     * Only the value 1 is told apart. 1 reads the listBean extra "generate", and any other value
     * reads "shouyepdf".
     */
    private int type;  //根据type判断是那个界面跳转进行

    @BindView(R.id.generatePDF_returns)
    ImageView generatePDFreturns;

    @BindView(R.id.generatePDF_fenerates)
    TextView generatePDFfenerates;

    /**
     * Shows views through a MyPageAdapter that getShow replaces on each rebuild. During generation
     * it may show viewArrayList instead.
     */
    @BindView(R.id.generate_recycler_vp)
    ViewPager generaterecyclervp;

    /**
     * Shows "current/total" built from currentin and size1.
     */
    @BindView(R.id.generate_seekbar_pages)
    TextView generate_seekbar_page;

    @BindView(R.id.generate_inserts)
    LinearLayout generateinserts;

    @BindView(R.id.generate_insert_imgs)
    ImageView generateinsertimgs;

    @BindView(R.id.generate_settings)
    LinearLayout generate_settings;

    @BindView(R.id.generate_setting_imgs)
    ImageView generate_setting_imgs;

    @BindView(R.id.generate_setting_names)
    TextView generate_setting_names;

    @BindView(R.id.generate_edits)
    LinearLayout generate_edits;

    @BindView(R.id.generate_edit_names)
    TextView generate_edit_names;

    @BindView(R.id.generate_edit_imgs)
    ImageView generate_edit_imgs;

    @BindView(R.id.generate_insert_names)
    TextView generate_insert_names;

    /**
     * Its progress equals the pager index, from 0 to page count minus 1.
     */
    @BindView(R.id.generate_seekbars)
    SeekBar generateseekbar;

    int in = 0;

    /**
     * Scratch value shared by getinserts and getdelete. It is reset to 0 for each result and set
     * to 1 when that result has an odd picture count. Picture count plus supplement is then that
     * result's page count in the double-sided layout.
     */
    int supplement = 0;  //补白页使用

    /**
     * Directory row total from the last secondDirectory run, where a long name counts as two rows.
     * getyemayejiaos also reads it.
     */
    private int rows;

    /**
     * Directory entries, each a result name and its first page number. Each secondDirectory run
     * replaces them.
     */
    private List<DirectoryBean> directoryBeans;

    /**
     * Single source for every page. Each edit changes it, and getdata then rebuilds both page
     * lists from it.
     */
    private MaterialListBean.ListBean listBean;

    /**
     * Created anew by getShow over views, and by the generate button over viewArrayList.
     */
    private MyPageAdapter myPageAdapter;

    /**
     * Pager pages: cover, directory pages, then content pages. Pager index i is views.get(i), and
     * currentin is i + 1.
     */
    private ArrayList<View> views;

    /**
     * Capture pages: cover, one ReservedAdapter page, then a page for every picture plus padding
     * pages when double-sided.
     */
    private ArrayList<View> viewArrayList;

    /**
     * Page count of views at the last getShow. It is the total in the page label, and only the
     * page-select listener reads it between rebuilds.
     */
    private int size1;

    /**
     * Set at the end of secondDirectory, so it is 2 to 4. Pager positions up to it, counted from
     * 1, hold no picture.
     */
    private int numberOfPages;  //封面和目录所占页数

    /**
     * The popup opened last. Each open replaces it, and the click handlers dismiss whatever this
     * field holds.
     */
    private PopupWindow mPopWindow;


    /**
     * Its text, set when the edit popup opens, decides whether a click edits the cover or removes
     * the page.
     */
    private TextView pdf_popup_edit_name;

    /**
     * 1-based number of the page shown in the pager; the first page until another is selected.
     */
    private int currentin = 1;

    /**
     * These four icons mirror listBean's pageNumber, pageFooter, duplexPrint and essence flags
     * while the settings popup is open.
     */
    private ImageView pdf_popup_setting_code_img;

    private ImageView pdf_popup_setting_footer_img;

    private ImageView pdf_popup_setting_print_img;

    private ImageView pdf_popup_setting_essence_img;

    /**
     * Paths of saved page images in capture order. A null entry marks a page that saveBitmap could
     * not write.
     */
    private List<String> imagelist;

    /**
     * Together with removedIndex and removedPicture, records the last local removal. On a refused
     * delete, getdeletes puts the picture back at its index.
     */
    private List<MaterialListBean.ListBean.MaterialResultsBean.PicturesBean> removedPictures;

    private int removedIndex;

    private MaterialListBean.ListBean.MaterialResultsBean.PicturesBean removedPicture;

    /**
     * Text views of the page inflated last in getDetails. They must be set from the new view
     * before getyemayejiao or getyemayejiaos is called, because those methods style these fields
     * and not the view they are given.
     */
    private TextView item_base_number, item_base_footers;


    /**
     * The lists are created before initView runs, so the first getdata has lists to clear.
     */
    public GeneratePDFActivitys() {
        views = new ArrayList<>();
        viewArrayList = new ArrayList<>();
        imagelist = new ArrayList<>();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_generate_pdfactivitys;
    }

    /**
     * Nothing is loaded here; all setup runs in initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // getshuju has to run first, because every page that getdata builds reads listBean.
        getshuju();   //获取界面传递数据
        getdata();   //生成数据请求
        getClick();   //点击事件

        // ViewPager keeps this many pages on each side of the current one attached instead of
        // destroying them. The value is twice viewArrayList's size after the first build, and
        // later rebuilds do not change it.
        int size = viewArrayList.size() + viewArrayList.size();
        generaterecyclervp.setOffscreenPageLimit(size);

    }

    /**
     * Wires the six controls. Each handler reads currentin, views, viewArrayList or listBean when
     * it fires, so it sees the state of the latest rebuild.
     */
    public void getClick() {
        generatePDFreturns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Hawk key "size1" is removed here, in getJump, and whenever settings are
                // opened or changed.
                Hawk.delete("size1");
                MainActivity.start(activity);
                finish();
            }
        });
        generatePDFfenerates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress stays up until getJump either finishes the activity or dismisses it
                // after a failed save.
                LoadingCustom.showprogress(activity, "正在加载", true);

                // The longer list is captured, and on a tie views is captured. viewArrayList has
                // one ReservedAdapter page and every picture. views has one to three directory
                // pages and, in essence mode, only essence pictures. Example: essence mode, 5
                // pictures of which 2 are essence, one directory page: views has 4 pages and
                // viewArrayList has 7, so viewArrayList is captured.
                int size = views.size();
                int size2 = viewArrayList.size();
                if (size < size2) {
                    // The pager is switched to viewArrayList for the capture. After a successful
                    // save, getJump finishes the activity without restoring the views adapter.
                    myPageAdapter = new MyPageAdapter(viewArrayList);
                    generaterecyclervp.setAdapter(myPageAdapter);
                    myPageAdapter.notifyDataSetChanged();
                    generaterecyclervp.setCurrentItem(0);
                    // The capture runs 2000 ms later on the main thread's handler, with the pager
                    // reset to page 0. Any images ImageLoader has set into the pages by then end
                    // up in the bitmaps.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < viewArrayList.size(); i++) {
                                try {
                                    View view = viewArrayList.get(i);
                                    Bitmap bitmap = convertViewToBitmap(view);
                                    String s = saveBitmap(activity, bitmap);
                                    // Paths are appended in list order, and that order becomes the
                                    // page order handed to UploadPdfActivity.
                                    imagelist.add(s);
                                    generaterecyclervp.setCurrentItem(1);
                                } catch (Exception e) {
                                    // The catch repeats the capture and save of the same page
                                    // once. An exception thrown there is not caught inside run.
                                    Log.e("TAG", "（材料）保存本地是出错" + e.toString());
                                    View view = viewArrayList.get(i);
                                    Bitmap bitmap = convertViewToBitmap(view);
                                    String s = saveBitmap(activity, bitmap);
                                    imagelist.add(s);
                                    generaterecyclervp.setCurrentItem(1);

                                }
                            }
                            // Called once, after every page of the list has been tried. It checks
                            // for pages that failed to save.
                            getJump();
                        }
                    }, 2000);

                } else {
                    generaterecyclervp.setCurrentItem(0);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Same capture as above, over views, which the pager already shows.
                            for (int i = 0; i < views.size(); i++) {
                                try {
                                    View view = views.get(i);
                                    Bitmap bitmap = convertViewToBitmap(view);
                                    String s = saveBitmap(activity, bitmap);
                                    imagelist.add(s);
                                    generaterecyclervp.setCurrentItem(1);
                                } catch (Exception e) {
                                    Log.e("TAG", "（材料）保存本地是出错" + e.toString());
                                    View view = views.get(i);
                                    Bitmap bitmap = convertViewToBitmap(view);
                                    String s = saveBitmap(activity, bitmap);
                                    imagelist.add(s);
                                    generaterecyclervp.setCurrentItem(1);

                                }
                            }
                            getJump();
                        }
                    }, 2000);
                }
            }
        });
        // Insert and edit share the PopupWindow method. Mode 0 or 1 decides the popup's position
        // and label.
        generateinserts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupWindow(generateinserts, "空白页", 0);
            }
        });
        generate_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                settingPopupWindow(generate_settings);


            }
        });
        generate_edits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 1 is refused here. So the popup opened below shows the cover-edit label on
                // index 0 and the remove label from index 2 on.
                if (generaterecyclervp.getCurrentItem() == 1) {
                    ToastUtils.getInstance().showTextToast(activity, "此界面不可使用该功能");
                } else {
                    PopupWindow(generate_edits, "编辑封页", 1);
                }

            }
        });

    }

    private void getJump() {
        // A page that could not be written (saveBitmap gives null) ends the run here, so the
        // upload screen gets no missing page; a later tap starts again from an empty list.
        if (imagelist.contains(null)) {
            imagelist.clear();
            LoadingCustom.dismissprogress();
            ToastUtils.getInstance().showTextToast(activity, getString(R.string.storage_deny));
            return;
        }
        // The path list travels through Hawk under "image_address". listBean goes into the intent
        // as "generate" with type 1, the same key getshuju reads for type 1.
        Hawk.put("image_address", imagelist);
        Intent intent = new Intent(activity, UploadPdfActivity.class);
        intent.putExtra("generate", listBean);
        intent.putExtra("type", 1);
        startActivity(intent);
        Hawk.delete("size1");
        finish();

    }

    /**
     * 将view转换为bitmap
     */
    public static Bitmap convertViewToBitmap(View view) {
        // UNSPECIFIED in both directions lets each page take its own content size, independent of
        // the pager. The returned bitmap is the view's own drawing cache or, when the view is too
        // large for that cache, a bitmap the view is drawn into.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Laying the view out at the origin with its measured size gives it bounds even when the
        // pager does not have it attached.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
        }
        return bitmap;
    }

    //点击出现二级菜单
    private void PopupWindow(View view, String title, int in) {
        // Opens a small popup with one action. The parameter in shadows the field: 0 comes from
        // the insert button and 1 from the edit button. title tells the click handler which of the
        // two opened it.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.generate_pdf_popup_edit, null);
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(contentView);
        int popupHeight = contentView.getMeasuredHeight();  //获取需要显示的popup高度以及宽度
        int popupWidth = contentView.getMeasuredWidth();   //获取需要显示的popup高度以及宽度

        int[] location = new int[2];
        view.getLocationOnScreen(location);


        // Mode 0 is pinned 15 px from the screen's left. Mode 1 is centred over the anchor and
        // shifted 70 px left. Both are placed above the anchor's top by the popup's measured
        // height plus 180 px.
        if (in == 0) {  //点击按钮 图片随之对应屏幕的下方
            mPopWindow.showAtLocation(view, Gravity.NO_GRAVITY, 15,
                    location[1] - popupHeight - 180);
        } else {
            //点击按钮 图片随之对应屏幕的下方
            mPopWindow.showAtLocation(view, Gravity.NO_GRAVITY,
                    location[0] + view.getWidth() / 2 - popupWidth / 2 - 70, location[1] - popupHeight - 180);

        }


        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setOutsideTouchable(true);

        LinearLayout pdf_popup_edit_layout = contentView.findViewById(R.id.pdf_popup_edit_layout);
        pdf_popup_edit_name = contentView.findViewById(R.id.pdf_popup_edit_name);


        //文本内容 动态
        if (in == 0) {
            pdf_popup_edit_name.setText("空白页");
        } else {

            // On index 1 the label keeps the layout's own text. The edit button never opens this
            // popup there.
            if (generaterecyclervp.getCurrentItem() == 0) {
                pdf_popup_edit_name.setText("编辑封页");
            } else if (generaterecyclervp.getCurrentItem() == 1) {
                ToastUtils.getInstance().showTextToast(activity, "此界面不可使用该功能");
            } else {
                pdf_popup_edit_name.setText("移除此页成果");
            }
        }


        pdf_popup_edit_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank pages can go in only from index 2 on. getinserts then maps currentin to a
                // picture, and a page that maps to none sends nothing.
                if (title.equals("空白页")) {
                    if (generaterecyclervp.getCurrentItem() == 0) {
                        ToastUtils.getInstance().showTextToast(activity, "只有成果可使用此功能");
                    } else if (generaterecyclervp.getCurrentItem() == 1) {
                        ToastUtils.getInstance().showTextToast(activity, "只有成果可使用此功能");
                    } else {
                        getinserts(currentin);
                    }

                } else {

                    // The label, not the title, picks the edit action. The cover-edit label opens
                    // EditCoverPageActivity with request code 1233, and any other label removes
                    // the current page.
                    if (pdf_popup_edit_name.getText().toString().trim().equals("编辑封页")) {
                        Intent intent = new Intent(activity, EditCoverPageActivity.class);
                        intent.putExtra("id", listBean.getId());
                        intent.putExtra("biaoti", listBean.getName());
                        intent.putExtra("shenqingren", listBean.getAuthor());
                        intent.putExtra("danwei", listBean.getCompany());
                        startActivityForResult(intent, 1233);
                    } else {
                        getdelete(currentin);
                    }
                }

                // Dismissed as soon as the action has started. Network replies arrive later and
                // rebuild the pages themselves.
                mPopWindow.dismiss();

            }
        });


    }

    //点击设置图标
    public void settingPopupWindow(View tingPopupWindow) {
        Hawk.delete("size1");
        // Opens the four-toggle settings popup. Its icons show listBean's current flags, where 0
        // is off and any other value is on.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.generate_pdf_popup_setting, null);
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(contentView);
        contentView.getMeasuredHeight();
        int popupWidth = contentView.getMeasuredWidth();   //获取需要显示的popup宽度

        int[] location = new int[2];
        tingPopupWindow.getLocationOnScreen(location);

        //点击按钮 图片随之对应屏幕的下方
        mPopWindow.showAtLocation(tingPopupWindow, Gravity.NO_GRAVITY,
                location[0] + tingPopupWindow.getWidth() / 2 - popupWidth / 2 - 170, location[1] - 580);


        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setOutsideTouchable(true);

        LinearLayout pdf_popup_setting_code = contentView.findViewById(R.id.pdf_popup_setting_code);
        LinearLayout pdf_popup_setting_footer = contentView.findViewById(R.id.pdf_popup_setting_footer);
        LinearLayout pdf_popup_setting_print = contentView.findViewById(R.id.pdf_popup_setting_print);
        LinearLayout pdf_popup_setting_essence = contentView.findViewById(R.id.pdf_popup_setting_essence);

        pdf_popup_setting_code_img = contentView.findViewById(R.id.pdf_popup_setting_code_img);
        pdf_popup_setting_footer_img = contentView.findViewById(R.id.pdf_popup_setting_footer_img);
        pdf_popup_setting_print_img = contentView.findViewById(R.id.pdf_popup_setting_print_img);
        pdf_popup_setting_essence_img = contentView.findViewById(R.id.pdf_popup_setting_essence_img);

        if (listBean.getPageNumber() == 0) {
            ImageLoader.getInstance().displayImage(activity, R.mipmap.weixuanzhong, pdf_popup_setting_code_img);
        } else {
            ImageLoader.getInstance().displayImage(activity, R.mipmap.xuanzhong, pdf_popup_setting_code_img);
        }
        if (listBean.getPageFooter() == 0) {
            ImageLoader.getInstance().displayImage(activity, R.mipmap.weixuanzhong, pdf_popup_setting_footer_img);
        } else {
            ImageLoader.getInstance().displayImage(activity, R.mipmap.xuanzhong, pdf_popup_setting_footer_img);
        }

        if (listBean.getEssence() == 0) {
            ImageLoader.getInstance().displayImage(activity, R.mipmap.weixuanzhong, pdf_popup_setting_essence_img);
        } else {
            ImageLoader.getInstance().displayImage(activity, R.mipmap.xuanzhong, pdf_popup_setting_essence_img);
        }

        if (listBean.getDuplexPrint() == 0) {
            ImageLoader.getInstance().displayImage(activity, R.mipmap.weixuanzhong, pdf_popup_setting_print_img);
        } else {
            ImageLoader.getInstance().displayImage(activity, R.mipmap.xuanzhong, pdf_popup_setting_print_img);
        }

        // The toggles below leave alone the numberOfPages pages at the front of views (cover and
        // directory), as counted by the last secondDirectory run.

        pdf_popup_setting_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Hawk.delete("size1");
                // The pageNumber flag controls the item_base_footers text, the page number, on
                // every content page. Flag and visibility change locally first. getmodify then
                // sends the change and rebuilds, and it undoes the flag if the server refuses.
                if (listBean.getPageNumber() == 0) {
                    ImageLoader.getInstance().displayImage(activity, R.mipmap.xuanzhong, pdf_popup_setting_code_img);
                    listBean.setPageNumber(1);

                    //显示
                    for (int i = numberOfPages; i < views.size(); i++) {
                        View view = views.get(i);
                        TextView item_base_footers = view.findViewById(R.id.item_base_footers);
                        item_base_footers.setVisibility(View.VISIBLE);
                    }

                    getmodify(0, 1);
                } else {
                    ImageLoader.getInstance().displayImage(activity, R.mipmap.weixuanzhong, pdf_popup_setting_code_img);
                    listBean.setPageNumber(0);
                    //隐藏
                    for (int i = numberOfPages; i < views.size(); i++) {
                        View view = views.get(i);
                        TextView item_base_footers = view.findViewById(R.id.item_base_footers);
                        item_base_footers.setVisibility(View.GONE);
                    }

                    getmodify(0, 0);
                }

                mPopWindow.dismiss();

            }
        });
        pdf_popup_setting_footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Hawk.delete("size1");
                // The pageFooter flag controls item_base_number, the text that holds the result
                // name on each content page.
                if (listBean.getPageFooter() == 0) {
                    ImageLoader.getInstance().displayImage(activity, R.mipmap.xuanzhong, pdf_popup_setting_footer_img);
                    listBean.setPageFooter(1);

                    //显示
                    for (int i = numberOfPages; i < views.size(); i++) {
                        View view = views.get(i);
                        TextView item_base_number = view.findViewById(R.id.item_base_number);
                        item_base_number.setVisibility(View.VISIBLE);
                    }

                    getmodify(1, 1);

                } else {
                    ImageLoader.getInstance().displayImage(activity, R.mipmap.weixuanzhong, pdf_popup_setting_footer_img);
                    listBean.setPageFooter(0);
                    //隐藏
                    for (int i = numberOfPages; i < views.size(); i++) {
                        View view = views.get(i);
                        TextView item_base_number = view.findViewById(R.id.item_base_number);
                        item_base_number.setVisibility(View.GONE);
                    }

                    getmodify(1, 0);
                }

                mPopWindow.dismiss();

            }
        });
        pdf_popup_setting_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Hawk.delete("size1");
                // Double-sided printing changes padding pages and directory numbers. Nothing
                // changes on screen until getmodify's rebuild.
                if (listBean.getDuplexPrint() == 0) {
                    ImageLoader.getInstance().displayImage(activity, R.mipmap.xuanzhong, pdf_popup_setting_print_img);
                    listBean.setDuplexPrint(1);
                    getmodify(2, 1);

                } else {
                    ImageLoader.getInstance().displayImage(activity, R.mipmap.weixuanzhong, pdf_popup_setting_print_img);
                    listBean.setDuplexPrint(0);
                    getmodify(2, 0);
                }

                mPopWindow.dismiss();

            }
        });
        pdf_popup_setting_essence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Hawk.delete("size1");
                // Essence mode changes which pictures get pages in views. The rebuild after
                // getmodify applies it.
                if (listBean.getEssence() == 0) {
                    ImageLoader.getInstance().displayImage(activity, R.mipmap.xuanzhong, pdf_popup_setting_essence_img);
                    listBean.setEssence(1);
                    getmodify(3, 1);
                } else {
                    ImageLoader.getInstance().displayImage(activity, R.mipmap.weixuanzhong, pdf_popup_setting_essence_img);
                    listBean.setEssence(0);
                    getmodify(3, 0);
                }

                mPopWindow.dismiss();

            }
        });

    }

    //生成请求数据
    public void getdata() {
        // Both lists are cleared, then filled again in a fixed order. First the cover, then the
        // directory pages for views and the ReservedAdapter page for viewArrayList, then the
        // content pages, and finally the pager is reset. Each step only appends, so this order
        // sets every page position.
        viewArrayList.clear();
        views.clear();
        ViseLog.d("更新材料数据: " + GsonUtil.GsonString(listBean));
        getseal();//生成封面
        gethead();//生成个人、单位、触屏列表第一个列表
        getDetails();   //生成内容
        getShow();   //viewpager显示数据
        // myPageAdapter is the one getShow has just created over the new views.
        myPageAdapter.notifyDataSetChanged();
    }

    private void getyemayejiao(View view) {

        // Visibility follows pageFooter for the name text and pageNumber for the page number.
        // Example: a cover and one directory page make numberOfPages 2, so with views at size 2
        // the first content page is labelled 1.
        if (listBean.getPageFooter() == 0) {
            item_base_number.setVisibility(View.GONE);
        } else {
            item_base_number.setVisibility(View.VISIBLE);
        }
        if (listBean.getPageNumber() == 0) {

            item_base_footers.setVisibility(View.GONE);
        } else {
            item_base_footers.setVisibility(View.VISIBLE);
        }
        Log.e("TAG", "views.size()++++++++" + views.size());
        // Content pages of views are numbered from 1 after the cover and directory pages.
        item_base_footers.setText("" + (views.size() - numberOfPages + 1));

        // The view is appended after labelling, so its label is one past the number of content
        // pages already present.
        views.add(view);
    }

    /**
     * Same as getyemayejiao, but the view goes into viewArrayList. The label is
     * viewArrayList.size() - 1 read before the add. With the cover and the second page already in
     * viewArrayList, the first picture is labelled 1.
     */
    private void getyemayejiaos(View view) {

        if (listBean.getPageFooter() == 0) {
            item_base_number.setVisibility(View.GONE);
        } else {
            item_base_number.setVisibility(View.VISIBLE);
        }
        if (listBean.getPageNumber() == 0) {

            item_base_footers.setVisibility(View.GONE);
        } else {
            item_base_footers.setVisibility(View.VISIBLE);
        }
        if (rows < 23) {
            item_base_footers.setText("" + (viewArrayList.size() - 1));
        } else {

            item_base_footers.setText("" + (viewArrayList.size() - 1));
        }

        viewArrayList.add(view);
    }

    //插入空白页
    private void getinserts(int currentin) {
        // The same progress is closed at the end of this method as soon as any request starts, and
        // again in that request's callback.
        LoadingCustom.showprogress(activity, "正在加载", true);
        //当前为普通电子版
        if (listBean.getEssence() == 0) {

            //当前为个人版
            if (listBean.getDuplexPrint() == 0) {
                // currentin is the 1-based pager position. Subtracting numberOfPages skips the cover
                // and the directory pages, and myposition counts pictures from 1. Example: currentin
                // 3 with one directory page gives Currently 1, the first picture of the first result.
                int Currently = currentin - numberOfPages;

                int myposition = 0; //定义全部集合的位置
                // No break follows a match, but myposition equals Currently only once, so at most
                // one request is sent. A directory page past the first gives Currently 0 or less,
                // which matches nothing.
                for (int i = 0; i < listBean.getMaterialResults().size(); i++) {

                    for (int j = 0; j < listBean.getMaterialResults().get(i).getPictures().size(); j++) {
                        myposition++;
                        if (Currently == myposition) {

                            // The request carries the result's whole picture list with the blank
                            // page added, not only the new page.
                            InsertBean insertBean = new InsertBean();
                            insertBean.setId(listBean.getMaterialResults().get(i).getId());

                            List<InsertBean.PicturesBean> pictures = new ArrayList<>();

                            List<MaterialListBean.ListBean.MaterialResultsBean.PicturesBean> pictures1 = listBean.getMaterialResults().get(i).getPictures();
                            for (int k = 0; k < pictures1.size(); k++) {
                                InsertBean.PicturesBean picturesBean = new InsertBean.PicturesBean();
                                picturesBean.setIsEssence(pictures1.get(k).getIsEssence());
                                picturesBean.setPicUrl(pictures1.get(k).getPicUrl());
                                pictures.add(picturesBean);
                            }

                            // The blank picture uses a fixed image path and copies isEssence from
                            // the current picture. add(j, ...) puts it before the current page:
                            // pictures a, b, c with j 1 become a, blank, b, c.
                            InsertBean.PicturesBean picturesBeans = new InsertBean.PicturesBean();
                            picturesBeans.setPicUrl("/resource/group1/A4ImageUrl.jpg");
                            picturesBeans.setIsEssence(listBean.getMaterialResults().get(i).getPictures().get(j).getIsEssence());
                            pictures.add(j, picturesBeans);
                            insertBean.setPictures(pictures);
                            int resultIndex = i;
                            ViseLog.d(listBean.getId() + "插入空白页传入的数据：" + GsonUtil.GsonString(insertBean));

                            // The server answers with the result's new picture list. The local
                            // list is not changed until that reply arrives.
                            YkySubscribes.getmaterialinsert(token, listBean.getId(), insertBean
                                    , new YipuApiCallbackSubscriber<MaterialListBean.ListBean.MaterialResultsBean>(new YipuCallback<MaterialListBean.ListBean.MaterialResultsBean>() {
                                        @Override
                                        public void onSuccess(MaterialListBean.ListBean.MaterialResultsBean data) {

                                            ViseLog.d("插入空白页返回的数据：" + GsonUtil.GsonString(data));

                                            List<MaterialListBean.ListBean.MaterialResultsBean.PicturesBean> pictures = data.getPictures();
                                            // On success the result's picture list is replaced by
                                            // the server's list, then every page is rebuilt. resultIndex
                                            // holds i because the callback needs an effectively
                                            // final value.
                                            listBean.getMaterialResults().get(resultIndex).setPictures(pictures);

                                            ViseLog.d("插入之后的：" + GsonUtil.GsonString(listBean));
                                            getdata();
                                            ToastUtils.getInstance().showTextToast(activity, "添加成功");
                                            LoadingCustom.dismissprogress();

                                        }

                                        @Override
                                        public void onFail(int errCode, String errMsg) {
                                            // On failure listBean is untouched, so no rebuild is
                                            // needed.
                                            ToastUtils.getInstance().showTextToast(activity, "添加失败");
                                            LoadingCustom.dismissprogress();
                                            Log.e("TAG", "onFail: " + errMsg);
                                        }
                                    }));
                        }
                    }
                }

            } else {    //当前为单位版
                // Counting starts at numberOfPages and is raised before each compare, so with one
                // directory page pager page 3 (currentin 3) is the first slot. Each result takes its
                // picture count rounded up to even, and a slot at j >= picture count is that
                // result's padding page.
                int copy_number = numberOfPages; //第一个数字封面页

                for (int i = 0; i < listBean.getMaterialResults().size(); i++) {
                    supplement = 0; //判断补白数量的
                    // Example: 3 pictures give supplement 1 and 4 slots, and 2 pictures give 2
                    // slots. With numberOfPages 2 and counts 3 then 2, the slots are pager pages 3
                    // to 6 and 7 to 8. Page 6 is the first result's padding page.
                    if (listBean.getMaterialResults().get(i).getPictures().size() % 2 != 0) {
                        supplement = supplement + 1;
                    }
                    int temporary = listBean.getMaterialResults().get(i).getPictures().size() + supplement;
                    for (int j = 0; j < temporary; j++) {
                        copy_number++;
                        if (copy_number == currentin) {
                            // A real picture slot. The blank goes in before picture j, as in the
                            // personal branch.
                            if (j < listBean.getMaterialResults().get(i).getPictures().size()) {

                                if (j < listBean.getMaterialResults().get(i).getPictures().size()) {

                                    InsertBean insertBean = new InsertBean();
                                    insertBean.setId(listBean.getMaterialResults().get(i).getId());

                                    List<InsertBean.PicturesBean> pictures = new ArrayList<>();

                                    List<MaterialListBean.ListBean.MaterialResultsBean.PicturesBean> pictures1 = listBean.getMaterialResults().get(i).getPictures();
                                    for (int k = 0; k < pictures1.size(); k++) {
                                        InsertBean.PicturesBean picturesBean = new InsertBean.PicturesBean();
                                        picturesBean.setIsEssence(pictures1.get(k).getIsEssence());
                                        picturesBean.setPicUrl(pictures1.get(k).getPicUrl());
                                        pictures.add(picturesBean);
                                    }

                                    InsertBean.PicturesBean picturesBeans = new InsertBean.PicturesBean();
                                    picturesBeans.setPicUrl("/resource/group1/A4ImageUrl.jpg");
                                    picturesBeans.setIsEssence(listBean.getMaterialResults().get(i).getPictures().get(j).getIsEssence());
                                    pictures.add(j, picturesBeans);
                                    insertBean.setPictures(pictures);
                                    int resultIndex = i;
                                    ViseLog.d(listBean.getId() + "插入空白页传入的数据：" + GsonUtil.GsonString(insertBean));

                                    YkySubscribes.getmaterialinsert(token, listBean.getId(), insertBean
                                            , new YipuApiCallbackSubscriber<MaterialListBean.ListBean.MaterialResultsBean>(new YipuCallback<MaterialListBean.ListBean.MaterialResultsBean>() {
                                                @Override
                                                public void onSuccess(MaterialListBean.ListBean.MaterialResultsBean data) {

                                                    ViseLog.d("插入空白页返回的数据：" + GsonUtil.GsonString(data));

                                                    List<MaterialListBean.ListBean.MaterialResultsBean.PicturesBean> pictures = data.getPictures();
                                                    listBean.getMaterialResults().get(resultIndex).setPictures(pictures);

                                                    getdata();
                                                    ToastUtils.getInstance().showTextToast(activity, "添加成功");
                                                    LoadingCustom.dismissprogress();

                                                }

                                                @Override
                                                public void onFail(int errCode, String errMsg) {
                                                    ToastUtils.getInstance().showTextToast(activity, "添加失败");
                                                    LoadingCustom.dismissprogress();
                                                    Log.e("TAG", "onFail: " + errMsg);
                                                }
                                            }));
                                    // break leaves only this result's slot loop. copy_number is
                                    // already at currentin and keeps rising, so later results
                                    // cannot match again.
                                    break;

                                } else {
                                    InsertBean insertBean = new InsertBean();
                                    insertBean.setId(listBean.getMaterialResults().get(i).getId());

                                    List<InsertBean.PicturesBean> pictures = new ArrayList<>();

                                    List<MaterialListBean.ListBean.MaterialResultsBean.PicturesBean> pictures1 = listBean.getMaterialResults().get(i).getPictures();
                                    for (int k = 0; k < pictures1.size(); k++) {
                                        InsertBean.PicturesBean picturesBean = new InsertBean.PicturesBean();
                                        picturesBean.setIsEssence(pictures1.get(k).getIsEssence());
                                        picturesBean.setPicUrl(pictures1.get(k).getPicUrl());
                                        pictures.add(picturesBean);
                                    }

                                    InsertBean.PicturesBean picturesBeans = new InsertBean.PicturesBean();
                                    picturesBeans.setPicUrl("/resource/group1/A4ImageUrl.jpg");
                                    picturesBeans.setIsEssence(listBean.getMaterialResults().get(i).getPictures().get(j - 1).getIsEssence());
                                    pictures.add(j, picturesBeans);
                                    insertBean.setPictures(pictures);
                                    ViseLog.d(listBean.getId() + "插入空白页传入的数据：" + GsonUtil.GsonString(insertBean));

                                    int resultIndex = i;
                                    YkySubscribes.getmaterialinsert(token, listBean.getId(), insertBean
                                            , new YipuApiCallbackSubscriber<MaterialListBean.ListBean.MaterialResultsBean>(new YipuCallback<MaterialListBean.ListBean.MaterialResultsBean>() {
                                                @Override
                                                public void onSuccess(MaterialListBean.ListBean.MaterialResultsBean data) {

                                                    ViseLog.d("插入空白页返回的数据：" + GsonUtil.GsonString(data));

                                                    List<MaterialListBean.ListBean.MaterialResultsBean.PicturesBean> pictures = data.getPictures();
                                                    listBean.getMaterialResults().get(resultIndex).setPictures(pictures);

                                                    getdata();
                                                    ToastUtils.getInstance().showTextToast(activity, "添加成功");
                                                    LoadingCustom.dismissprogress();

                                                }

                                                @Override
                                                public void onFail(int errCode, String errMsg) {
                                                    ToastUtils.getInstance().showTextToast(activity, "添加失败");
                                                    LoadingCustom.dismissprogress();
                                                    Log.e("TAG", "onFail: " + errMsg);
                                                }
                                            }));
                                    break;
                                }

                            } else {
                                // Padding slot. Here j equals the picture count, so add(j, ...)
                                // appends the blank at the end and the count becomes even.
                                // isEssence comes from picture 0, which exists because a result
                                // with no pictures has no slots. Example: 3 pictures and slot j 3
                                // give 4 pictures, so the rebuild has no padding page for that
                                // result.
                                InsertBean insertBean = new InsertBean();
                                insertBean.setId(listBean.getMaterialResults().get(i).getId());

                                List<InsertBean.PicturesBean> pictures = new ArrayList<>();

                                List<MaterialListBean.ListBean.MaterialResultsBean.PicturesBean> pictures1 = listBean.getMaterialResults().get(i).getPictures();
                                for (int k = 0; k < pictures1.size(); k++) {
                                    InsertBean.PicturesBean picturesBean = new InsertBean.PicturesBean();
                                    picturesBean.setIsEssence(pictures1.get(k).getIsEssence());
                                    picturesBean.setPicUrl(pictures1.get(k).getPicUrl());
                                    pictures.add(picturesBean);
                                }

                                InsertBean.PicturesBean picturesBeans = new InsertBean.PicturesBean();
                                picturesBeans.setPicUrl("/resource/group1/A4ImageUrl.jpg");
                                picturesBeans.setIsEssence(listBean.getMaterialResults().get(i).getPictures().get(0).getIsEssence());
                                pictures.add(j, picturesBeans);
                                insertBean.setPictures(pictures);
                                ViseLog.d(listBean.getId() + "插入空白页传入的数据：" + GsonUtil.GsonString(insertBean));

                                int resultIndex = i;
                                YkySubscribes.getmaterialinsert(token, listBean.getId(), insertBean
                                        , new YipuApiCallbackSubscriber<MaterialListBean.ListBean.MaterialResultsBean>(new YipuCallback<MaterialListBean.ListBean.MaterialResultsBean>() {
                                            @Override
                                            public void onSuccess(MaterialListBean.ListBean.MaterialResultsBean data) {

                                                ViseLog.d("插入空白页返回的数据：" + GsonUtil.GsonString(data));

                                                List<MaterialListBean.ListBean.MaterialResultsBean.PicturesBean> pictures = data.getPictures();
                                                listBean.getMaterialResults().get(resultIndex).setPictures(pictures);

                                                getdata();
                                                ToastUtils.getInstance().showTextToast(activity, "添加成功");
                                                LoadingCustom.dismissprogress();

                                            }

                                            @Override
                                            public void onFail(int errCode, String errMsg) {
                                                ToastUtils.getInstance().showTextToast(activity, "添加失败");
                                                LoadingCustom.dismissprogress();
                                                Log.e("TAG", "onFail: " + errMsg);
                                            }
                                        }));

                            }

                        }

                    }
                }
            }
            // Runs right after a request is started, before its reply. It is also reached when
            // currentin matched no slot, and then it only closes the progress.
            LoadingCustom.dismissprogress();

        } else {
            ToastUtils.getInstance().showTextToast(activity, "请在“设置”中关闭精华材料预览，在使用此功能");
            LoadingCustom.dismissprogress();
        }
    }


    //删除一页
    private void getdelete(int poos) {
        // Running picture count, starting at 1 on the first picture, matched against
        // imgurlposition in the personal branch.
        int shanchu = 0;

        // In the personal branch, positions are numbered as in getinserts: poos - numberOfPages is
        // matched against a picture count starting at 1. Only this branch reads poos. The other branches
        // read the field currentin, which the shown caller passes as poos anyway.
        int imgurlposition = poos - numberOfPages;
        //当前为普通电子版
        if (listBean.getEssence() == 0) {

            //当前为个人版
            if (listBean.getDuplexPrint() == 0) {
                for (int k = 0; k < listBean.getMaterialResults().size(); k++) {
                    for (int j = 0; j < listBean.getMaterialResults().get(k).getPictures().size(); j++) {
                        shanchu++;

                        // The counter matches once. The picture is taken out of listBean before
                        // the request, so getdeletes can put it back if the server refuses.
                        if (imgurlposition == shanchu) {
                            //获取删除的ID
                            int id = listBean.getMaterialResults().get(k).getPictures().get(j).getId();
                            //删除集合里的数据  listBean为外层集合   getMaterialResults()里过层集合 getPictures()是里面的图片集合  remove(j)  为  点击的位置j
                            removeLocally(listBean.getMaterialResults().get(k).getPictures(), j);
                            //请求删除
                            getdeletes(id);


                        }
                    }

                }

            } else {    //当前为单位版
                int copy_number = numberOfPages; //第一个数字封面页
                for (int i = 0; i < listBean.getMaterialResults().size(); i++) {
                    supplement = 0; //判断补白数量的
                    int size = listBean.getMaterialResults().get(i).getPictures().size();
                    if (size % 2 != 0) {
                        supplement = supplement + 1;
                    }
                    int temporary = listBean.getMaterialResults().get(i).getPictures().size() + supplement;
                    for (int j = 0; j < temporary; j++) {
                        copy_number++;
                        // Same slot mapping as in getinserts. With numberOfPages 2 and counts 3
                        // then 2, pager page 6 is a padding page and is refused with a toast.
                        if (copy_number == currentin) {
                            if (j < listBean.getMaterialResults().get(i).getPictures().size()) {
                                if (j < listBean.getMaterialResults().get(i).getPictures().size()) {
                                    //获取删除的ID
                                    int id = listBean.getMaterialResults().get(i).getPictures().get(j).getId();
                                    //删除集合里的数据  listBean为外层集合   getMaterialResults()里过层集合 getPictures()是里面的图片集合  remove(j)  为  点击的位置j
                                    removeLocally(listBean.getMaterialResults().get(i).getPictures(), j);

                                    //请求删除
                                    getdeletes(id);
                                    break;
                                } else {
                                    ToastUtils.getInstance().showTextToast(activity, "此页非成果页，不可删除");
                                    Log.e("TAG", "现在测试删除功能   这是空白页（内层的）");
                                    break;
                                }
                            } else {
                                ToastUtils.getInstance().showTextToast(activity, "此页非成果页，不可删除");
                                Log.e("TAG", "现在测试删除功能     这是空白页（外层层的）");
                            }


                        }

                    }
                }
            }

        } else { //精华材料

            // Only pictures with isEssence 1 take a page here. They are counted after the cover and
            // directory pages as in the other modes.
            int essence = numberOfPages;  //第一个数字封面页

            for (int i = 0; i < listBean.getMaterialResults().size(); i++) {
                for (int j = 0; j < listBean.getMaterialResults().get(i).getPictures().size(); j++) {
                    int isEssence = listBean.getMaterialResults().get(i).getPictures().get(j).getIsEssence();
                    if (isEssence == 1) {
                        essence++;
                        // Example: numberOfPages 2 and essence flags 1, 0, 1 in a single result:
                        // pager pages 3 and 4 map to pictures 0 and 2.
                        if (currentin == essence) {
                            //获取删除的ID
                            int id = listBean.getMaterialResults().get(i).getPictures().get(j).getId();
                            //删除集合里的数据  listBean为外层集合   getMaterialResults()里过层集合 getPictures()是里面的图片集合  remove(j)  为  点击的位置j
                            removeLocally(listBean.getMaterialResults().get(i).getPictures(), j);

                            //请求删除
                            getdeletes(id);
                        }
                    }
                }

            }
        }

    }


    /**
     * Removes the picture from the live list inside listBean and remembers where it was. Only the
     * last removal is kept, and getdeletes's failure path reads it.
     */
    private void removeLocally(List<MaterialListBean.ListBean.MaterialResultsBean.PicturesBean> pictures, int index) {
        removedPictures = pictures;
        removedIndex = index;
        removedPicture = pictures.remove(index);
    }

    /**
     * The parameter carries a picture id, not a position. Success rebuilds from listBean, which
     * already lacks the picture.
     */
    private void getdeletes(int poos) {
        LoadingCustom.showprogress(activity, "正在加载", true);
        YkySubscribes.getmateriadelete(token, poos, new YipuApiCallbackSubscriber<String>(new YipuCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LoadingCustom.dismissprogress();
                getdata();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LoadingCustom.dismissprogress();
                Log.e("TAG", errCode + "fanhuide zhi" + errMsg);
                // Error code 1000 is handled like success: the toast reports the deletion and the
                // pages are rebuilt.
                if (errCode == 1000) {
                    ToastUtils.getInstance().showTextToast(activity, "删除成功");
                    getdata();
                } else {
                    // Any other failure puts the picture back at its old index in the same list.
                    // removedPictures is then cleared, so a second failure cannot insert it twice.
                    // No rebuild is needed, because the pages were not rebuilt after the local
                    // removal.
                    if (removedPictures != null) {
                        removedPictures.add(removedIndex, removedPicture);
                        removedPictures = null;
                    }
                    ToastUtils.getInstance().showTextToast(activity, "删除失败");
                }
            }
        }));

    }


    /**
     * 更新PDF设置
     * judge    0  页码
     * 1 页脚
     * 2  打印
     * 3   精华
     */
    public void getmodify(int judge, int Setting) {
        LoadingCustom.showprogress(this, "正在加载", true);
        // The request carries the material's id and name plus the one setting chosen by judge. The
        // other setting fields are not set here.
        PdfModifyBean pdfModifyBean = new PdfModifyBean();
        pdfModifyBean.setId(listBean.getId());
        pdfModifyBean.setName(listBean.getName());
        switch (judge) {
            case 0:
                in = 1;
                pdfModifyBean.setPageNumber(Setting);
                break;
            case 1:
                in = 1;
                pdfModifyBean.setPageFooter(Setting);
                break;
            case 2:
                in = 0;
                pdfModifyBean.setDuplexPrint(Setting);
                break;
            case 3:
                in = 0;
                pdfModifyBean.setEssence(Setting);
                break;
        }

        YkySubscribes.getpdfModifyfileinformation(token, listBean.getId(), pdfModifyBean, new YipuApiCallbackSubscriber<MaterialListBean.ListBean>(new YipuCallback<MaterialListBean.ListBean>() {
                    @Override
                    public void onSuccess(MaterialListBean.ListBean data) {
                        // Success rebuilds from listBean, which the toggle has already changed.
                        // The reply data is not read.
                        getdata();
                        LoadingCustom.dismissprogress();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        Log.e("TAG", "onFail: " + errMsg);
                        // The toggles pass Setting as 0 or 1, so 1 - Setting restores the previous
                        // flag. Example: turning page numbers on (1) and failing sets pageNumber
                        // back to 0. The rebuild that follows also restores any visibility the
                        // toggle had changed.
                        switch (judge) {
                            case 0:
                                listBean.setPageNumber(1 - Setting);
                                break;
                            case 1:
                                listBean.setPageFooter(1 - Setting);
                                break;
                            case 2:
                                listBean.setDuplexPrint(1 - Setting);
                                break;
                            case 3:
                                listBean.setEssence(1 - Setting);
                                break;
                        }
                        getdata();
                        LoadingCustom.dismissprogress();
                    }
                })
        );
    }


    //生成封面页
    public void getseal() {
        // Cover page from listBean's name, author and company. The same view object goes into both
        // lists, so it is first in each.
        View seal_view = View.inflate(activity, R.layout.frist_layout, null);
        TextView generatecoverpagetitle = seal_view.findViewById(R.id.generate_cover_page_title);
        TextView generatecoverpageneam = seal_view.findViewById(R.id.generate_cover_page_neam);
        TextView generatecoverpageunit = seal_view.findViewById(R.id.generate_cover_page_unit);
        generatecoverpageneam.setText(listBean.getAuthor());
        // A null or empty company leaves the layout's own text in the unit field.
        if (listBean.getCompany() != null) {
            if (listBean.getCompany().length() != 0) {
                generatecoverpageunit.setText(listBean.getCompany());
            }
        }
        generatecoverpagetitle.setText(listBean.getName());
        views.add(seal_view);
        viewArrayList.add(seal_view);
    }

    //生成个人、单位、触屏列表第一个列表
    public void gethead() {

        // Adds the directory pages to views and sets numberOfPages. It has to run before
        // getDetails so that count covers only cover and directory pages.
        secondDirectory();


        // This ReservedAdapter page is second in viewArrayList, where views has the directory.
        // getyemayejiaos labels the first picture 1 because of it.
        View head_view2 = View.inflate(activity, R.layout.frist_head, null);
        RecyclerView frist_head_recycler2 = head_view2.findViewById(R.id.frist_head_recycler);


        frist_head_recycler2.removeAllViews();

        ReservedAdapter mActivity = new ReservedAdapter(activity, listBean);

        MyGridLayoutManager gridLayoutManager2 = new MyGridLayoutManager(this, 1);
        gridLayoutManager2.setScrollEnabled(false);
        frist_head_recycler2.setLayoutManager(gridLayoutManager2);
        frist_head_recycler2.setAdapter(mActivity);
        viewArrayList.add(head_view2);

    }


    //生成目录页
    private void secondDirectory() {
        directoryBeans = new ArrayList<>();
        // "mulu" in Hawk is the running directory page counter. It is deleted first so a previous
        // build's value is not carried over. In essence mode, its absence counts as 0.
        if (Hawk.contains("mulu")) {
            Hawk.delete("mulu");
        }

        directoryBeans.clear();
        List<MaterialListBean.ListBean.MaterialResultsBean> materialResults = listBean.getMaterialResults();
        for (int position = 0; position < materialResults.size(); position++) {
            // Each mode gives every listed result its first content page number, counted from 1
            // after the directory.
            if (listBean.getEssence() == 0) {
                if (listBean.getDuplexPrint() == 0) {
                    //个人
                    DirectoryBean directoryBean = new DirectoryBean();
                    directoryBean.setName(listBean.getMaterialResults().get(position).getResult().getName());

                    if (position == 0) {
                        directoryBean.setNumberOfPages("1");
                        Hawk.put("mulu", 1);
                    } else {
                        // Position 0 always writes "mulu" before a later position reads it, so the
                        // unboxing has a value. Each start is the previous start plus the
                        // previous result's picture count: counts 3, 2, 4 give 1, 4, 6.
                        int previousPage = Hawk.get("mulu");
                        int size = listBean.getMaterialResults().get(position - 1).getPictures().size();
                        int pageNumber = previousPage + size;
                        directoryBean.setNumberOfPages(pageNumber + "");
                        Hawk.put("mulu", pageNumber);
                    }
                    directoryBeans.add(directoryBean);
                } else {

                    DirectoryBean directoryBean = new DirectoryBean();
                    directoryBean.setName(listBean.getMaterialResults().get(position).getResult().getName());
                    if (position == 0) {
                        directoryBean.setNumberOfPages("1");
                        Hawk.put("mulu", 1);
                    } else {
                        int previousPage = Hawk.get("mulu");   //前一项的页码
                        int size = listBean.getMaterialResults().get(position - 1).getPictures().size();   //前一项项数
                        int pageNumber = previousPage + size;
                        if (size % 2 == 0) {
                            directoryBean.setNumberOfPages(pageNumber + "");
                            Hawk.put("mulu", pageNumber);
                        } else {
                            // An odd previous count is followed by a padding page. Counts 3, 2, 4
                            // show 1, 5, 7.
                            pageNumber++;
                            directoryBean.setNumberOfPages(pageNumber + "");
                            Hawk.put("mulu", pageNumber);
                        }
                    }
                    directoryBeans.add(directoryBean);
                }
            } else {
                // Only the first essence picture of a result adds an entry, and then the loop
                // breaks, so results without essence pictures get no entry. "mulu" holds the last
                // page used. Example: essence counts 2, 0, 3 give entries at 1 and 3, with "mulu"
                // at 2 and then 5.
                for (int i = 0; i < materialResults.get(position).getPictures().size(); i++) {
                    int isEssence = materialResults.get(position).getPictures().get(i).getIsEssence();
                    if (isEssence == 1) {
                        int previousPage = Hawk.get("mulu", 0);   //前一项的页码
                        int head_page = previousPage + 1;

                        DirectoryBean directoryBean = new DirectoryBean();
                        directoryBean.setName(listBean.getMaterialResults().get(position).getResult().getName());
                        directoryBean.setNumberOfPages(head_page + "");
                        directoryBeans.add(directoryBean);

                        //统计页数
                        int size = 0;
                        for (int j = 0; j < listBean.getMaterialResults().get(position).getPictures().size(); j++) {
                            int isEssence1 = listBean.getMaterialResults().get(position).getPictures().get(j).getIsEssence();
                            if (isEssence1 == 1) {
                                size++;
                            }
                        }

                        Hawk.put("mulu", previousPage + size);
                        break;
                    }
                }

            }
        }


        List<DirectoryBean> directoryList1 = new ArrayList<>(); //存取第一页的数据
        List<DirectoryBean> directoryList2 = new ArrayList<>(); //存取第二页的数据
        List<DirectoryBean> directoryList3 = new ArrayList<>(); //存取第三页的数据


        rows = 0; //统计总行数


        // Each entry adds one row, or two when its name has more than 30 characters. The running
        // total picks its page: below 23 the first page, 23 to 50 the second, 51 on the third.
        // Example: 21 short names followed by a long one reach 23, so the long one opens the
        // second page.
        for (int i = 0; i < directoryBeans.size(); i++) {
            Log.e("TAG", i + "------------条目的长度：------" + directoryBeans.get(i).getName().length());
            rows++;
            if (directoryBeans.get(i).getName().length() > 30) {
                rows++;
            }

            DirectoryBean directoryBean = new DirectoryBean();

            directoryBean.setName(directoryBeans.get(i).getName());
            directoryBean.setNumberOfPages(directoryBeans.get(i).getNumberOfPages());
            if (rows < 23) {
                directoryBean.setRows(1);

                directoryList1.add(directoryBean);
            } else if (rows < 51) { //第二页
                directoryBean.setRows(2);
                directoryList2.add(directoryBean);
            } else {
                directoryBean.setRows(2);
                directoryList3.add(directoryBean);
            }
        }
        Log.e("TAG", "rows:" + rows);


        // The first directory page is always built, even with no results, and shows the directory
        // heading. The extra pages hide it.
        View head_view = View.inflate(activity, R.layout.frist_head, null);
        RecyclerView frist_head_recycler = head_view.findViewById(R.id.frist_head_recycler);
        TextView frist_head_directory = head_view.findViewById(R.id.frist_head_directory);
        frist_head_directory.setVisibility(View.VISIBLE);
        frist_head_recycler.removeAllViews();
        DirectoryAapter directoryAapter = new DirectoryAapter(activity, directoryList1);

        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(this, 1);
        gridLayoutManager.setScrollEnabled(false);
        frist_head_recycler.setLayoutManager(gridLayoutManager);
        frist_head_recycler.setAdapter(directoryAapter);
        views.add(head_view);


        // A second directory page shows list 2 (from row 23 on) and a third one list 3 (from
        // row 51 on).
        if (rows >= 23) {

                Log.e("TAG", "rows:11111" + rows);
                View head_view2 = View.inflate(activity, R.layout.frist_head, null);
                RecyclerView frist_head_recycler2 = head_view2.findViewById(R.id.frist_head_recycler);
                TextView frist_head_directory2 = head_view2.findViewById(R.id.frist_head_directory);
                frist_head_directory2.setVisibility(View.GONE);

                frist_head_recycler2.removeAllViews();
                DirectoryAapter directoryAapter2 = new DirectoryAapter(activity, directoryList2);

                MyGridLayoutManager gridLayoutManager2 = new MyGridLayoutManager(this, 1);
                gridLayoutManager2.setScrollEnabled(false);
                frist_head_recycler2.setLayoutManager(gridLayoutManager2);
                frist_head_recycler2.setAdapter(directoryAapter2);
                views.add(head_view2);

        }
        // Every entry from row 51 on goes onto this third page. No fourth page is built.
        if (rows >= 51) {
                Log.e("TAG", "rows:11111" + rows);
                View head_view2 = View.inflate(activity, R.layout.frist_head, null);
                RecyclerView frist_head_recycler2 = head_view2.findViewById(R.id.frist_head_recycler);
                TextView frist_head_directory2 = head_view2.findViewById(R.id.frist_head_directory);
                frist_head_directory2.setVisibility(View.GONE);

                frist_head_recycler2.removeAllViews();
                DirectoryAapter directoryAapter2 = new DirectoryAapter(activity, directoryList3);

                MyGridLayoutManager gridLayoutManager2 = new MyGridLayoutManager(this, 1);
                gridLayoutManager2.setScrollEnabled(false);
                frist_head_recycler2.setLayoutManager(gridLayoutManager2);
                frist_head_recycler2.setAdapter(directoryAapter2);
                views.add(head_view2);

        }
        // Taken before getDetails adds content pages, so it counts the cover plus one to three
        // directory pages.
        numberOfPages = views.size();


    }


    //生成材料内容
    public void getDetails() {
        ViseLog.d("生成内容的顺序: " + GsonUtil.GsonString(listBean));


        // Two pages are built for each picture. The first block adds to views according to the
        // mode, and the second always adds to viewArrayList and ignores essence.
        for (int i = 0; i < listBean.getMaterialResults().size(); i++) {
            //获取每一个集合里的集合
            if (listBean.getMaterialResults().get(i).getPictures().size() != 0) {
                for (int j = 0; j < listBean.getMaterialResults().get(i).getPictures().size(); j++) {

                    //非精华(单双页)
                    if (listBean.getEssence() == 0) {
                        int size;
                        View view1;
                        //个人
                        if (listBean.getDuplexPrint() == 0) {
                            view1 = View.inflate(activity, R.layout.item_base, null);
                            ImageView item_base_img = view1.findViewById(R.id.item_base_img);
                            item_base_number = view1.findViewById(R.id.item_base_number);
                            item_base_footers = view1.findViewById(R.id.item_base_footers);
                            String name = listBean.getMaterialResults().get(i).getResult().getName();
                            item_base_number.setText(name);
                            String picUrl = listBean.getMaterialResults().get(i).getPictures().get(j).getPicUrl();
                            if (picUrl != null) {
                                if (picUrl.length() != 0) {
                                    // The relative resource path is rewritten to a full address
                                    // before loading. A null or empty path leaves the image blank.
                                    String url = picUrl.replace("/resource/", "https://files.example/resource/");
                                    ImageLoader.getInstance().displayImage(activity, url, item_base_img);
                                }
                            }

                            getyemayejiao(view1);
                        } else {  //统订
                            view1 = View.inflate(activity, R.layout.item_base, null);
                            ImageView item_base_img = view1.findViewById(R.id.item_base_img);
                            item_base_number = view1.findViewById(R.id.item_base_number);
                            item_base_footers = view1.findViewById(R.id.item_base_footers);
                            String name = listBean.getMaterialResults().get(i).getResult().getName();
                            item_base_number.setText(name);
                            String picUrl = listBean.getMaterialResults().get(i).getPictures().get(j).getPicUrl();
                            if (picUrl != null) {
                                if (picUrl.length() != 0) {
                                    String url = picUrl.replace("/resource/", "https://files.example/resource/");
                                    ImageLoader.getInstance().displayImage(activity, url, item_base_img);
                                }
                            }

                            getyemayejiao(view1);


                            // The padding check runs on every picture but fires only at the last
                            // one of an odd-sized result.
                            size = listBean.getMaterialResults().get(i).getPictures().size();
                            if (size % 2 == 0) {

                            } else {
                                // One padding page per result with an odd picture count, after its
                                // last picture.
                                if (j == size - 1) {
                                    //奇数页时补一张空白页
                                    view1 = View.inflate(activity, R.layout.item_base, null);
                                    item_base_number = view1.findViewById(R.id.item_base_number);
                                    item_base_footers = view1.findViewById(R.id.item_base_footers);
                                    String names = listBean.getMaterialResults().get(i).getResult().getName();
                                    item_base_number.setText(names);
                                    getyemayejiao(view1);
                                }
                            }

                        }
                    } else {
                        // Essence mode: only pictures whose isEssence is not 0 get a page,
                        // whatever the duplex flag, and no padding pages are added.
                        int isEssence = listBean.getMaterialResults().get(i).getPictures().get(j).getIsEssence();
                        if (isEssence != 0) {

                            View view1 = View.inflate(activity, R.layout.item_base, null);
                            ImageView item_base_img = view1.findViewById(R.id.item_base_img);
                            item_base_number = view1.findViewById(R.id.item_base_number);
                            item_base_footers = view1.findViewById(R.id.item_base_footers);
                            String name = listBean.getMaterialResults().get(i).getResult().getName();
                            item_base_number.setText(name);
                            String picUrl = listBean.getMaterialResults().get(i).getPictures().get(j).getPicUrl();
                            if (picUrl != null) {
                                if (picUrl.length() != 0) {
                                    String url = picUrl.replace("/resource/", "https://files.example/resource/");
                                    ImageLoader.getInstance().displayImage(activity, url, item_base_img);
                                }
                            }

                            getyemayejiao(view1);
                        }

                    }

                    // viewArrayList gets a page for every picture, with padding decided by the
                    // duplex flag alone, so in essence mode it keeps non-essence pictures too.
                    if (listBean.getDuplexPrint() == 0) {
                        View view1 = View.inflate(activity, R.layout.item_base, null);
                        ImageView item_base_img = view1.findViewById(R.id.item_base_img);
                        item_base_number = view1.findViewById(R.id.item_base_number);
                        item_base_footers = view1.findViewById(R.id.item_base_footers);
                        String name = listBean.getMaterialResults().get(i).getResult().getName();
                        item_base_number.setText(name);
                        String picUrl = listBean.getMaterialResults().get(i).getPictures().get(j).getPicUrl();
                        if (picUrl != null) {
                            if (picUrl.length() != 0) {

                                String url = picUrl.replace("/resource/", "https://files.example/resource/");
                                ImageLoader.getInstance().displayImage(activity, url, item_base_img);
                            }
                        }

                        getyemayejiaos(view1);
                    } else {
                        View view1 = View.inflate(activity, R.layout.item_base, null);
                        ImageView item_base_img = view1.findViewById(R.id.item_base_img);
                        item_base_number = view1.findViewById(R.id.item_base_number);
                        item_base_footers = view1.findViewById(R.id.item_base_footers);
                        String name = listBean.getMaterialResults().get(i).getResult().getName();
                        item_base_number.setText(name);
                        String picUrl = listBean.getMaterialResults().get(i).getPictures().get(j).getPicUrl();
                        if (picUrl != null) {
                            if (picUrl.length() != 0) {
                                String url = picUrl.replace("/resource/", "https://files.example/resource/");
                                ImageLoader.getInstance().displayImage(activity, url, item_base_img);
                            }
                        }

                        getyemayejiaos(view1);

                        int size = listBean.getMaterialResults().get(i).getPictures().size();
                        if (size % 2 == 0) {

                        } else {
                            if (j == size - 1) {

                                view1 = View.inflate(activity, R.layout.item_base, null);
                                item_base_number = view1.findViewById(R.id.item_base_number);
                                item_base_footers = view1.findViewById(R.id.item_base_footers);
                                String names = listBean.getMaterialResults().get(i).getResult().getName();
                                item_base_number.setText(names);
                                getyemayejiaos(view1);

                            }
                        }

                    }

                }
            }
        }
    }


    //显示数据
    public void getShow() {
        // A new adapter over views is set on every rebuild. currentin is 1-based, so currentin - 1
        // returns to the page the user was on (page 0 on the first build).
        myPageAdapter = new MyPageAdapter(views);
        generaterecyclervp.setAdapter(myPageAdapter);
        size1 = views.size();
        // With the max at size1 - 1, progress runs over every pager index.
        generateseekbar.setMax(size1 - 1);
        // If a removal leaves currentin past the new end, ViewPager clamps the item to its last
        // page.
        generaterecyclervp.setCurrentItem(currentin - 1);
        generate_seekbar_page.setText(currentin + "/" + size1);

        generaterecyclervp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {


            }

            @Override
            public void onPageSelected(int i) {
                // currentin is the only record of the current page. Insert, delete and the next
                // rebuild all read it.
                currentin = i + 1;
                generate_seekbar_page.setText(currentin + "/" + size1);
                // setProgress calls onProgressChanged, which sets the same item again.
                generateseekbar.setProgress(i);

            }

            @Override
            public void onPageScrollStateChanged(int i) {


            }
        });
        generateseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Dragging moves the pager, which then calls onPageSelected and updates currentin.
                generaterecyclervp.setCurrentItem(progress);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1233, the cover edit, is handled. The new texts come back under the same
        // extra keys the request sent.
        switch (requestCode) {
            case 1233:
                if (resultCode == RESULT_OK) {
                    // The edited cover goes into listBean, which getdata rebuilds every page from.
                    listBean.setName(data.getStringExtra("biaoti"));
                    listBean.setAuthor(data.getStringExtra("shenqingren"));
                    listBean.setCompany(data.getStringExtra("danwei"));
                    getdata();

                }
                break;
        }
    }

    public void getshuju() {
        // Only type 1 reads "generate". Every other value, including the default 0, reads
        // "shouyepdf". getJump also sends type 1 with "generate" to UploadPdfActivity.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            listBean = (MaterialListBean.ListBean) getIntent().getSerializableExtra("generate");
            ViseLog.d("材料详情: " + GsonUtil.GsonString(listBean));
        } else {
            listBean = (MaterialListBean.ListBean) getIntent().getSerializableExtra("shouyepdf");

            ViseLog.d("材料详情: " + GsonUtil.GsonString(listBean));
        }


    }


    private static String generateFileName() {
        // A new random value on every call, which gives saveBitmap a distinct file name for each
        // page.
        return UUID.randomUUID().toString();
    }

    /**
     * 保存图片到本地，并获取图片的路径
     *
     * @param context
     * @param mBitmap
     * @return 图片路径，保存失败时为null
     */
    public static String saveBitmap(Context context, Bitmap mBitmap) {
        String savePath;
        File filePic;
        // Mounted external storage uses the fixed SD_PATH. Otherwise the file goes to the app's
        // own files directory plus IN_PATH.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePath = SD_PATH;
        } else {
            savePath = context.getApplicationContext().getFilesDir().getAbsolutePath()
                    + IN_PATH;
        }
        try {
            // The random name makes each page a new file, so pages from one run do not overwrite
            // each other.
            filePic = new File(savePath + generateFileName() + ".jpg");
            if (!filePic.exists()) {
                // mkdirs creates the folder the first time. If the file still cannot be created,
                // createNewFile throws IOException and the method returns null.
                filePic.getParentFile().mkdirs();
                filePic.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(filePic);
            try {
                // The page is written as a JPEG at quality 100. The finally block closes the
                // stream even when compress or flush throws.
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // null tells getJump that this page was not saved. Only IOException is turned into
            // null; other exceptions leave the method.
            return null;
        }
        return filePic.getAbsolutePath();
    }

}
