/*
 * Binds FileBean rows for a document list with BaseQuickAdapter: each row shows name, modification
 * time and size, an icon chosen from the file name or a Glide thumbnail for other files, and, when
 * fileType is 1, a check mark driven by FileBean.isCheck. Clicks on a row go to one shared
 * listener, which finds the row through the adapter position stored in the clicked view's tag.
 */
package com.zaltalor.mobileprint.modules.homePage.document.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.modules.homePage.document.bean.FileBean;

import java.io.File;
import java.util.List;

public class DocumentListQuickAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {

    /**
     * Shared click handler for every row; set it before rows are bound, since convert copies the
     * current value onto each view and rows bound earlier keep the old one until rebound.
     */
    public View.OnClickListener onItemCheckClick;
    /**
     * Value 1 turns on selection mode with check marks; any other value hides the check image.
     */
    private int fileType = 0;
    /**
     * Index order matches FileBean.getFileType codes: 0 Word, 1 PowerPoint, 2 Excel, 3 PDF, 4
     * text.
     */
    int[] icons = {
            R.mipmap.type_word,
            R.mipmap.type_ppt,
            R.mipmap.type_xls,
            R.mipmap.type_pdf,
            R.mipmap.type_txt
    };

    public DocumentListQuickAdapter(int layoutId, List<FileBean> datas) {
        super(layoutId, datas);
    }
    public DocumentListQuickAdapter(Context context, int layoutId, List<FileBean> datas) {
        this(layoutId, datas);
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    @Override
    protected void convert(BaseViewHolder holder, FileBean fileBean) {
        TextView name = (TextView)holder.getView(DirectOffice.R.id.name);
        String fileName = fileBean.getFileName();
        TextView time = (TextView) holder.getView(R.id.time);
        TextView size = (TextView) holder.getView(R.id.size);
        ImageView img = (ImageView) holder.getView(R.id.img);
        // The tag holds the adapter position so the shared listener can tell which row was clicked
        // from the view it receives.
        holder.getView(DirectOffice.R.id.linear1).setTag(holder.getAdapterPosition());
        holder.getView(DirectOffice.R.id.linear1).setOnClickListener(onItemCheckClick);
        ImageView selectfileno = (ImageView) holder.getView(R.id.selectfileno);
        if(fileType ==  1) {
            holder.getView(DirectOffice.R.id.ll_layout).setTag(holder.getAdapterPosition());
            holder.getView(DirectOffice.R.id.ll_layout).setOnClickListener(onItemCheckClick);
            if (fileBean.isCheck()) {
                selectfileno.setImageResource(R.mipmap.selectfile);
            } else {
                selectfileno.setImageResource(R.mipmap.selectfileno);
            }
        }else {
            selectfileno.setVisibility(View.GONE);
        }
        time.setText(fileBean.getTime());
        size.setText(fileBean.getSize());
        name.setText(fileName);
        // Clearing cancels any Glide load still pending for this recycled ImageView, so an older
        // thumbnail cannot replace the icon set below.
        Glide.with(mContext).clear(img);
        // Substring tests run in this order and the first match wins: report.docx contains .doc
        // and gets the Word icon, while a.pdf.txt gets the PDF icon.
        if (fileName.toLowerCase().contains(".pdf")){
            img.setImageResource(icons[3]);
        } else  if (fileName.toLowerCase().contains(".ppt")){
            img.setImageResource(icons[1]);
        } else if (fileName.toLowerCase().contains(".doc")){
            img.setImageResource(icons[0]);
        }  else if (fileName.toLowerCase().contains(".xls")){
            img.setImageResource(icons[2]);
        } else if (fileName.toLowerCase().contains(".txt")){
            img.setImageResource(icons[4]);
        } else {
            Glide.with(mContext).load(new File(fileBean.getFilePath()))
                    .apply(new RequestOptions().override(img.getWidth(), img.getHeight()).centerCrop())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(img);
        }
    }
    public void setOnItemCheckClick(View.OnClickListener onItemCheckClick) {
        this.onItemCheckClick = onItemCheckClick;
    }
}
