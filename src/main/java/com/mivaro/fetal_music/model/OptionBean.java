/*
 * Wires a three-item option dialog: the constructor finds the title, info, label and icon views in
 * the given dialog, fills them from the passed text and resource ids, and registers itself for
 * clicks on the three labels. A click is resolved first by which label view was hit, then by that
 * label's string id, which doAction maps to a PlaybackListener call with the stored position.
 */
package com.mivaro.fetal_music.model;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.common.PlaybackListener;

public class OptionBean implements View.OnClickListener {

	private TextView titleTxt;
	private TextView infoTxt;
	private TextView txt1;
	private TextView txt2;
	private TextView txt3;

	private ImageView icon1;
	private ImageView icon2;
	private ImageView icon3;

	/**
	 * The label string ids are kept because doAction dispatches on them, not on the view ids.
	 */
	private int txt1Id;
	private int txt2Id;
	private int txt3Id;

	private PlaybackListener listener;
	private int position;
	private String info;
	private String title;

	public OptionBean(Dialog dialog, String title, String info, int txt1Id,
			int txt2Id, int txt3Id, int icon1Id, int icon2Id, int icon3Id,
			PlaybackListener listener, int position) {
		this.txt1Id = txt1Id;
		this.txt2Id = txt2Id;
		this.txt3Id = txt3Id;
		this.listener = listener;
		this.position = position;
		this.title = title;
		this.info = info;
 
		// The dialog must already show a layout holding views with these ids; findViewById
		// otherwise returns null and the setText calls below throw.
		titleTxt = (TextView) dialog.findViewById(R.id.title_txt);
		infoTxt = (TextView) dialog.findViewById(R.id.info_txt);
		txt1 = (TextView) dialog.findViewById(R.id.item1_txt);
		txt2 = (TextView) dialog.findViewById(R.id.item2_txt);
		txt3 = (TextView) dialog.findViewById(R.id.item3_txt);

		icon1 = (ImageView) dialog.findViewById(R.id.item1_icon);
		icon2 = (ImageView) dialog.findViewById(R.id.item2_icon);
		icon3 = (ImageView) dialog.findViewById(R.id.item3_icon);

		// setText with an int treats it as a string resource id, so each label id must name an
		// existing string resource.
		txt1.setText(txt1Id);
		txt2.setText(txt2Id);
		txt3.setText(txt3Id);

		titleTxt.setText(title);
		infoTxt.setText(info);

		icon1.setBackgroundResource(icon1Id);
		icon2.setBackgroundResource(icon2Id);
		icon3.setBackgroundResource(icon3Id);

		// Only the three labels get this listener; the icons, title and info do not respond to
		// clicks.
		txt1.setOnClickListener(this);
		txt2.setOnClickListener(this);
		txt3.setOnClickListener(this);
	}

	/** 按选项文字的字符串资源id分发操作 */
	private void doAction(int id) {
		// The audio_* cases are the labels of the download lists' menus; the other menus pass
		// the named labels. An id matching none (a state label such as download_progress) does nothing.
		switch (id) {
		case R.string.text_download:
		case R.string.download:
		case R.string.audio_download:
			listener.onNext(position);
			break;
		case R.string.text_share:
		case R.string.please_select:
		case R.string.audio_share:
			listener.onPrevious(position);
			break;
		case R.string.text_collect:
		case R.string.menu_item_like:
		case R.string.add_favour:
		case R.string.audio_favorite:
			listener.onStop(position);
			break;
		case R.string.audio_already_download:
		case R.string.text_pause:
		case R.string.audio_downloading:
		case R.string.audio_delete:
			listener.onSeek(position);
			break;
		case R.string.text_cancel:
		case R.string.menu_item_dislike:
		case R.string.delete_favour:
		case R.string.audio_cancel:
			listener.onPause(position);
			break;
		case R.string.play_downlaoded:
			listener.onPlay(position);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// For example, a click on item2_txt while txt2Id is audio_share calls
		// listener.onPrevious(position). The same string id triggers the same call whichever slot
		// holds it.
		switch (v.getId()) {
		case R.id.item1_txt:
			doAction(txt1Id);
			break;
		case R.id.item2_txt:
			doAction(txt2Id);
			break;
		case R.id.item3_txt:
			doAction(txt3Id);
			break;
		default:
			break;
		}
	}

}
