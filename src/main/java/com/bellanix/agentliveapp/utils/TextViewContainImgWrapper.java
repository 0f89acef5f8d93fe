/*
 * Turns a string of simple HTML into styled text for a TextView, with inline images that can be
 * tapped to enlarge. Calls must run in the order from(activity), parseStringIntoText(text),
 * into(view, w, h), because all three share the StringConfig that from() creates.
 * parseStringIntoText swaps each img, sup, sub and u tag for placeholder characters and records
 * the tag's data. A last pass then turns those placeholders into plain text positions. into() lays
 * spans over those positions and loads each image with Glide into its one-character slot.
 */
package com.bellanix.agentliveapp.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.github.chrisbanes.photoview.PhotoView;
import com.bellanix.agentliveapp.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/*
 * TextView 中包含 上标/下标/带颜色的下划线字符/img类型的数据
 *
 *  TextViewContainImgWrapper
 *         .instanceOf()
 *         .from(this)
 *         .parseStringIntoText(richText)
 *         .into(textView,dp2px(50),dp2px(50));
 *
 * 含有图片时 点击 TextView 弹窗显示放大的图片
 * */


public class TextViewContainImgWrapper {
    /**
     * Each tag type has its own single placeholder character, so the final scan can tell from the
     * character alone which list a position belongs to.
     */
    private  char IMGELEMREPLACE = '\u9c2f';
    private  char SUBELEMREPLACE = '\u769d';
    private  char SUPELEMREPLACE = '\u6596';

    private  char UELEMREPLACE = '\u7dea';


    /**
     * Created anew by from() and then filled by parseStringIntoText; into() only reads it.
     */
    StringConfig stringConfig;
    Activity mActivity;
    /**
     * Drawn in place of an image whose load fails or returns no bitmap.
     */
    Bitmap errorBitmap;
    private TextViewContainImgWrapper(){}

    /**
     * Returns a new instance on each call, so one TextView's parsed state never leaks into
     * another.
     */
    public static TextViewContainImgWrapper instanceOf(){
        return new TextViewContainImgWrapper();
    }
    /**
     * Must come first: it creates stringConfig and stores the Activity that the resource lookup,
     * Glide and the dialog all need.
     */
    public  TextViewContainImgWrapper from(Activity activity){
        stringConfig = new StringConfig();
        mActivity = activity;
        if(errorBitmap ==null){
            errorBitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.icon_do_exam_img_error);
        }
        return  this;
    }

    /**
     * Each call handles only the first remaining tag of one kind (img, then sup, then sub, then
     * u), replaces it and calls itself again. The last call, which finds no tags left, does the
     * position pass and sets resultString.
     */
    public  TextViewContainImgWrapper parseStringIntoText(String str){
        str = str.trim();
        //1. 特殊处理 如果直接是 .jpg/.png 后缀的图片地址,处理成有img标签的数据
        if(str.matches("^http.*\\.jpg$") || str.matches("^http.*\\.png$") || str.matches("^https.*\\.jpg$") || str.matches("^https.*\\.png$")){
                str =  "<img src='"+str+"' border='0' />";
        }

        str = str.replaceAll("<br/>","\n");//换行连接符替换掉

        //2, 判断是否包含 img标签,先处理第一个,其余递归处理
        if(str.indexOf("<img")!=-1&&str.indexOf("/>")!=-1&&str.indexOf("/>")-str.indexOf("<img")>3){
            StringConfig.StringInnerConfig innerConfig = new StringConfig.StringInnerConfig();
            stringConfig.configs.add(innerConfig);
            // This is only a first guess: tags further left that are removed later shift the text,
            // so the final scan sets start again.
            innerConfig.start = str.indexOf("<img");
            String imgStr  = str.substring(str.indexOf("<img"),str.indexOf("/>")+2);
            Document document  = Jsoup.parse(imgStr);
            Elements imgs = document.select("img[src]");
            if(imgs.size()>0){
                innerConfig.imgUrl = imgs.get(0).attr("src");
            }

            // An image becomes exactly one placeholder, matching the one character its ImageSpan
            // covers in into(). Pattern.quote keeps characters in the tag's URL from being read as
            // regex syntax.
            str=str.replaceFirst(Pattern.quote(imgStr), String.valueOf(IMGELEMREPLACE));//img标签 替换成一个占位符
            // The return value is ignored; the chain keeps working because every level returns
            // this and shares stringConfig.
            parseStringIntoText(str);
            return this;
        }

        //2, 判断是否包含 sup标签,先处理第一个,其余递归处理
        if(str.indexOf("<sup>")!=-1&&str.indexOf("</sup>")!=-1){
            StringConfig.HtmlSupEle supEle = new StringConfig.HtmlSupEle();
            stringConfig.sups.add(supEle);
            // The length of "</sup>" is 6, so the substring ends right after the first closing
            // tag.
            String imgStr  = str.substring(str.indexOf("<sup>"),str.indexOf("</sup>")+6);

            Document document  = Jsoup.parse(imgStr);
            Elements imgs = document.select("sup");
            if(imgs.size()>0){
                supEle.value = imgs.get(0).text();
            }
            // One placeholder per character of the tag's text keeps the string the same length as
            // the final text. For example, "x<sup>10</sup>" becomes "x" plus two placeholders, so
            // later indices still match.
            String hasEleStr = "";//这里替换字符个数保证字符串的完整性
            for (int i = 0; i < supEle.value.length(); i++) {
                hasEleStr = hasEleStr+SUPELEMREPLACE;
            }
            str=str.replaceFirst(Pattern.quote(imgStr), hasEleStr);//sup标签 替换成对应数目的占位符

            parseStringIntoText(str);
            return this;
        }

        //2, 判断是否包含 sub标签,先处理第一个,其余递归处理
        if(str.indexOf("<sub>")!=-1&&str.indexOf("</sub>")!=-1){
            StringConfig.HtmlSubEle subEle = new StringConfig.HtmlSubEle();
            stringConfig.subs.add(subEle);
            // Only a first guess, like the image start: the final scan sets it again once all tags
            // are gone.
            subEle.start = str.indexOf("<sub>");
            String subStr  = str.substring(str.indexOf("<sub>"),str.indexOf("</sub>")+6);

            Document document  = Jsoup.parse(subStr);
            Elements subs = document.select("sub");
            if(subs.size()>0){
                subEle.value = subs.get(0).text();
            }

            String hasEleStr = "";
            for (int i = 0; i < subEle.value.length(); i++) {
                hasEleStr = hasEleStr+SUBELEMREPLACE;
            }
            str=str.replaceFirst(Pattern.quote(subStr), hasEleStr);//sub标签 替换成对应数目的占位符

            parseStringIntoText(str);
            return this;
        }

        //2, 判断是否包含 下划线 标签,先处理第一个,其余递归处理
        if(str.indexOf("<u>")!=-1&&str.indexOf("</u>")!=-1){
            StringConfig.HtmlUEle  uEle = new StringConfig.HtmlUEle();
            stringConfig.us.add(uEle);
            String uStr  = str.substring(str.indexOf("<u>"),str.indexOf("</u>")+4);
            Document document  = Jsoup.parse(uStr);
            Elements elements = document.select("u");
            if(elements.size()>0){
                uEle.value = elements.get(0).text();
            }

            String hasEleStr = "";
            for (int i = 0; i < uEle.value.length(); i++) {
                hasEleStr = hasEleStr+UELEMREPLACE;
            }
            str=str.replaceFirst(Pattern.quote(uStr), hasEleStr);//u 标签 替换成对应数目的占位符

            parseStringIntoText(str);
            return this;
        }


        //3.遍历字符,寻找各标签对应的占位字符,记录其所在位置
        String imgStr = str;
        int ai=0;//img标签次数
        int aj=0;//sup标签次数
        int ak=0;//sub标签次数
        int al=0;//u标签次数
        char tempChar;
        // Bounding by str is fine because each swap keeps the length of imgStr, so both strings
        // stay the same size.
        for(int i=0;i<str.length();i++){
              tempChar = imgStr.charAt(i);
            if(tempChar ==IMGELEMREPLACE){
                // The k-th placeholder found of each kind pairs with the k-th list entry. Each
                // branch above always took the leftmost tag first, so list order matches
                // left-to-right order.
                if(ai<stringConfig.configs.size()){
                    stringConfig.configs.get(ai).start = i;//标签图片位置
                    ai++;
                }
            }else if(tempChar ==SUBELEMREPLACE){
                if(stringConfig.subs.size()>ak){
                   StringConfig.HtmlSubEle subEle =  stringConfig.subs.get(ak);
                    subEle.start =  i;//标签sub位置
                    //占位字符 替换成 想要的字数据
                    imgStr = imgStr.replaceFirst(SUBELEMREPLACE+"{"+subEle.value.length()+"}",Matcher.quoteReplacement(subEle.value));
                    ak++;
                }
            }else if(tempChar ==SUPELEMREPLACE){
                if(stringConfig.sups.size()>aj){
                    StringConfig.HtmlSupEle supEle =  stringConfig.sups.get(aj);
                    supEle.start =  i;//标签sup位置
                    //占位字符 替换成 想要的字数据
                    imgStr = imgStr.replaceFirst(SUPELEMREPLACE+"{"+supEle.value.length()+"}",Matcher.quoteReplacement(supEle.value));
                    aj++;
                }
            }else if(tempChar ==UELEMREPLACE){
                if(stringConfig.us.size()>al){
                    StringConfig.HtmlUEle uEle =  stringConfig.us.get(al);
                    uEle.start =  i;//标签u位置
                    //占位字符 替换成 想要的字数据
                    imgStr = imgStr.replaceFirst(UELEMREPLACE+"{"+uEle.value.length()+"}",Matcher.quoteReplacement(uEle.value));
                    al++;
                }
            }
        }

        // Image placeholders stay in this string; only the sup, sub and u runs have become
        // readable text.
        stringConfig.resultString = imgStr;//最终字符串

        return  this;
    }

    /*
    * 宽度高度参数目前未使用,加载出来的图片 原尺寸 显示
    */
    public TextViewContainImgWrapper into(final TextView targetView, int width, int height){
        final SpannableString spannableString = new SpannableString(stringConfig.resultString);

        // Each underline range gets two spans over the same [start, start+length) range: an
        // underline and a red foreground color.
        if(stringConfig.us.size()>0){//被下划线标记的内容  也给加成红色

            for(int i =0;i<stringConfig.us.size();i++){
                StringConfig.HtmlUEle uEle = stringConfig.us.get(i);
                UnderlineSpan span = new UnderlineSpan();
                spannableString.setSpan(span, uEle.start,uEle.start+uEle.value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//下划线
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
                spannableString.setSpan(redSpan, uEle.start,uEle.start+uEle.value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//文字设置成红色

            }
        }

        if(stringConfig.sups.size()>0){//被上标标记的内容设置大小

            for(int i =0;i<stringConfig.sups.size();i++){
                StringConfig.HtmlSupEle supEle = stringConfig.sups.get(i);
                // Superscript and subscript text is shrunk to 70% and then shifted above or below
                // the baseline.
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.7f);
                spannableString.setSpan(sizeSpan, supEle.start,supEle.start+supEle.value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//相对缩小为70%
                SuperscriptSpan superSpan = new SuperscriptSpan();
                spannableString.setSpan(superSpan, supEle.start,supEle.start+supEle.value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//相对于其他文字进行上标
            }
        }

        if(stringConfig.subs.size()>0){//被下标标记的内容设置大小

            for(int i =0;i<stringConfig.subs.size();i++){
                StringConfig.HtmlSubEle subEle = stringConfig.subs.get(i);
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.7f);
                spannableString.setSpan(sizeSpan, subEle.start,subEle.start+subEle.value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//相对缩小为70%
                SubscriptSpan subscriptSpan = new SubscriptSpan();
                spannableString.setSpan(subscriptSpan, subEle.start,subEle.start+subEle.value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//相对于其他文字进行下标
            }
        }
        //需要显示图片,图片占位字符为一个
        if(stringConfig.configs.size()==0){
            targetView.setText(spannableString);
            return this;
        }
        //图片集
        final ArrayList<String> imgUrls = new ArrayList<>();
        // Each loop pass captures its own innerConfig, so every async callback writes to its own
        // placeholder position.
        for(final StringConfig.StringInnerConfig innerConfig:stringConfig.configs){

            imgUrls.add(innerConfig.imgUrl);

            // Glide loads the images on its own schedule. Each callback adds one ImageSpan to the
            // shared spannableString and sets the text again, so images show up one by one as they
            // finish.
            Glide
                    .with(mActivity)
                        .load(innerConfig.imgUrl)
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                                    //位图为空时使用默认错误图片
                                    Bitmap showBitmap = bitmap == null ? errorBitmap : bitmap;

                                    ImageSpan imgSpan = new ImageSpan(mActivity, showBitmap);
                                    //innerConfig 这个是声明在外层的图片位置基本对象
                                    spannableString.setSpan(imgSpan, innerConfig.start,innerConfig.start+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//只占用一个占位字符

                                    targetView.setText(spannableString);
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    //加载失败时使用默认错误图片
                                    ImageSpan imgSpan = new ImageSpan(mActivity, errorBitmap);
                                    // A failed load uses errorBitmap so the placeholder character
                                    // is not left showing.
                                    spannableString.setSpan(imgSpan, innerConfig.start,innerConfig.start+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//只占用一个占位字符

                                    targetView.setText(spannableString);
                                }
                            });

        }

            // The view's tag holds the URL list in image order; the click handler reads it back
            // from the tag, not from a captured variable.
            targetView.setTag(imgUrls);
        // Shown right away with raw placeholders where images go, until the callbacks replace
        // them.
        targetView.setText(spannableString);

        //图片点击放大
        targetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImgDialog((ArrayList<String>) v.getTag());
            }
        });


        return  this;
    }

    public void setListener(){


    }

    /*
    * 显示图片
    * */
    private void showImgDialog(final ArrayList<String> imgUrls ){


        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_img, null);
        ViewPager vpImg = dialogView.findViewById(R.id.vp_img);
        vpImg.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself, so a page matches when it is the
                // same object.
                return view == object;
            }
            @Override
            public Object instantiateItem(ViewGroup viewGroup, int position) {
              // Each page is built fresh and loaded by Glide without its fade animation;
              // destroyItem removes it again.
              PhotoView photoView = new PhotoView(mActivity);

                L.Li(imgUrls.get(position));
                Glide.with(mActivity).load(imgUrls.get(position)).dontAnimate().into(photoView);
                viewGroup.addView(photoView);
                return photoView;
            }
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });


        Dialog dialog = new Dialog(mActivity, R.style.MaterialDialogSheet);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The dialog fills the width, is 300dp tall and sits at the bottom; the back key or a tap
        // outside closes it.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mActivity,300f));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();



    }
   //具体数据 格式如下
    public static class StringConfig{

        /**
         * Indices stored in the element lists point into this string.
         */
        public String resultString;//最终字符串,img标签的地方用占位字符代替
        /**
         * One entry per image, in left-to-right order.
         */
        public ArrayList<StringInnerConfig> configs = new ArrayList<>();
        public ArrayList<HtmlSubEle> subs = new ArrayList<>();
        public ArrayList<HtmlSupEle> sups = new ArrayList<>();
        public ArrayList<HtmlUEle> us = new ArrayList<>();

        public static class StringInnerConfig{//img 在字符串中对应的位置
            /**
             * Index of the one placeholder character; the ImageSpan covers [start, start+1).
             */
            public int start;//图片占位字符所在位置

            public String imgUrl;

        }

        public static class HtmlSubEle{//sub 在字符串中对应的位置
            public int start;//sub 内容开始位置
            public String value;

        }

        public static class HtmlSupEle{//sup 在字符串中对应的位置
            public int start;//sup 内容开始位置
            public String value;

        }

        public static class HtmlUEle{//u 在字符串中对应的位置
            public int start;//u 内容开始位置
            public String value;

        }


    }
}
