/*
 * Tag-editing screen: the user types into input, picked tags appear as TagViews in tagContainer,
 * and a RecyclerView below lists candidate tags. Two parallel lists, tags and tagViews, are kept
 * in the same order, so index i of tagViews shows tags[i]; addTag and removeTag update both lists
 * together with the container. The candidate list holds the typed text plus saved history, or the
 * results that searchTags hands to TagsCallback. complete and back both post the tags in a
 * RefreshTagsEvent and then press back, and the static access methods let outside helper classes
 * reach the private members.
 */
package com.lornelio.music.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.lornelio.music.R;
import com.lornelio.music.events.RefreshTagsEvent;
import com.lornelio.music.views.RowLayout;
import com.lornelio.music.views.TagView;
import com.lornelio.music.views.TagView_;

import java.util.ArrayList;
import java.util.TreeMap;

import unnamed.AddTagAdapter;
import unnamed.AddTagKeyListener;
import unnamed.AddTagListener;
import unnamed.ApiFactory;
import unnamed.BaseFragment;
import unnamed.DisplayUtil;
import de.greenrobot.event.EventBus;
import unnamed.PhotoTag;
import unnamed.SearchHistory;
import unnamed.TagsCallback;
import unnamed.UserSession;

/**
 * 搜索标签界面
 */
public class AddTagFragment extends BaseFragment {
    private static final String TAG = AddTagFragment.class.getSimpleName();
    public EditText input;
    protected ArrayList<PhotoTag> tempTags;
    private RecyclerView.Adapter adapter;
    protected RecyclerView recyclerView;
    protected RowLayout tagContainer;
    private ArrayList<PhotoTag> tags = new ArrayList<>();
    private ArrayList<TagView> tagViews = new ArrayList<>();
    /**
     * One listener instance is shared by the adapter and every TagView made in addTag.
     */
    TagActionListener listener = new AddTagListener(this);

    /**
     * Returns the fragment's own list object, so a caller's changes alter the fragment's state.
     */
    public static ArrayList accessTags(AddTagFragment fragment) {
        return fragment.tags;
    }

    public static void accessAddTag(AddTagFragment fragment, PhotoTag tag) {
        fragment.addTag(tag);
    }

    public static void accessRemoveTag(AddTagFragment fragment, PhotoTag tag, TagView tagView) {
        fragment.removeTag(tag, tagView);
    }

    public static void accessRefreshState(AddTagFragment fragment) {
        fragment.refreshState();
    }

    public static void accessClearHighlights(AddTagFragment fragment) {
        fragment.clearHighlights();
    }

    public static PhotoTag accessBuildCurrentTag(AddTagFragment fragment) {
        return fragment.buildCurrentTag();
    }

    public static RecyclerView.Adapter accessAdapter(AddTagFragment fragment) {
        return fragment.adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return createMainView(R.layout.fragment_add_tag, inflater, container, savedInstanceState);
    }

    private void removeTag(PhotoTag tag, TagView tagView) {
        // Removes the pair from both lists and from the container; any exception is printed and
        // swallowed instead of thrown.
        try {
            tags.remove(tag);
            tagViews.remove(tagView);
            tagContainer.removeView(tagView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    protected void loadData() {
        // The adapter is created before tempTags are added and refreshState runs, because
        // loadHistory casts it and fills it.
        adapter = new AddTagAdapter(activityRef.get());
        ((AddTagAdapter) adapter).setTagClickListener(listener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activityRef.get());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setClipToPadding(false);
        // tempTags comes from the fragment arguments and stays null when none were given; each tag
        // in it becomes a chip, in order.
        if (tempTags!=null) {
            for (PhotoTag photoTag : tempTags) {
                addTag(photoTag);
            }
        }
        input.setOnKeyListener(AddTagKeyListener.create(this));
        refreshState();
    }

    // 输入为空时按删除键：先高亮最后一个标签，再按一次删除它
    private boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acts only on a DEL key-down while the input is empty and at least one chip exists.
        // Example: with chips [a, b], the first DEL highlights b, the second removes b and the
        // third highlights a. The method always returns false, so the event is left unconsumed.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && TextUtils.isEmpty(getInputText()) && tagViews.size() > 0) {
            int index = tagViews.size() - 1;
            TagView lastTagView = tagViews.get(index);
            if (lastTagView.isHighlighted()) {
                // Reads tags at the same index, relying on tags and tagViews being in the same
                // order.
                PhotoTag tag = tags.get(index);
                removeTag(tag, lastTagView);
            } else {
                // Clearing first ensures at most one chip is highlighted.
                clearHighlights();
                lastTagView.setHighlight(true);
            }
        }
        return false;
    }

    private void clearHighlights() {
        for (TagView tagView : tagViews) {
            tagView.setHighlight(false);
        }
    }

    public void complete() {
        publishTags();
    }

    public void back() {
        publishTags();
    }

    /**
     * Posts the live tags list itself, not a copy, before leaving through onBackPressed.
     */
    private void publishTags() {
        RefreshTagsEvent event = new RefreshTagsEvent();
        event.tags = tags;
        EventBus.getDefault().post(event);
        activityRef.get().onBackPressed();
    }

    public void submit() {
        clearHighlights();
        // Input that measures over 40, or contains '#' or a newline, is rewritten instead of
        // searched. Otherwise non-empty text is shown as the only candidate and searched, and
        // empty text restores the history list.
        if (measureLength(getInputText()) > 40 || getInputText().contains("#") || getInputText().contains("\n")) {
            input.setText(truncateToLimit());
            input.setSelection(getInputText().length());
        } else {
            if (!TextUtils.isEmpty(getInputText())) {
                ArrayList<PhotoTag> data = new ArrayList<>();
                data.add(buildCurrentTag());
                ((AddTagAdapter) adapter).setTags(data);
                searchTags();
            } else {
                refreshState();
            }
        }
    }

    private String truncateToLimit() {
        // Strips '#' and newlines first; the toast appears only if the text still measures over
        // 40. Example: "ab#c" becomes "abc" with no toast.
        String text = getInputText().replaceAll("#", "").replaceAll("\n", "");
        if (measureLength(text) > 40) {
            // Tries prefixes from longest to shortest and keeps the first that fits. Example:
            // eleven Han characters measure 44, so the ten-character prefix, which measures 40, is
            // kept. A one-character prefix measures at most 4, so a fit is always found.
            for (int i = text.length(); i > 0; i--) {
                String partOfTag = text.substring(0, i);
                if (measureLength(partOfTag) <= 40) {
                    text = partOfTag;
                    break;
                }
            }
            Toast.makeText(this.activityRef.get(), R.string.tag_input_tip, Toast.LENGTH_SHORT).show();
            return text;
        }
        return text;
    }

    // 汉字按 4 个字符计算长度
    private int measureLength(String s) {
        // Each character from U+4E00 to U+9FA5 becomes four letters before counting. Example: two
        // such characters plus "ab" measure 4 + 4 + 2 = 10.
        s = s.replaceAll("[\u4e00-\u9fa5]", "aaaa");
        return s.length();
    }

    public void searchTags() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", UserSession.getUserIdString());
        params.put("name", getInputText());
        params.put("next_key", "0");
        ApiFactory.createTagApi(params).searchTags(params, new TagsCallback(AddTagFragment.this));
    }

    private PhotoTag buildCurrentTag() {
        PhotoTag tag = new PhotoTag();
        // Uses the raw input, which may be empty; no length or character checks apply here.
        tag.name = getInputText();
        return tag;
    }

    @Override
    public void onResume() {
        super.onResume();
        input.requestFocus();
        DisplayUtil.showKeyboard((Context) activityRef.get(), input);
    }

    public String getInputText() {
        return input.getText().toString();
    }

    private void addTag(PhotoTag tag) {
        TagView tagView = TagView_.build(activityRef.get());
        tagView.setData(tag);
        tagView.setListener(listener);
        // Inserted at the index equal to the chip count, so chips keep their order ahead of any
        // later children of the container. Both lists then append, which keeps their indexes
        // aligned.
        tagContainer.addView(tagView, tagViews.size());
        tagViews.add(tagView);
        tags.add(tag);
    }

    private void refreshState() {
        updateHint();
        loadHistory();
    }

    private void loadHistory() {
        // A null result is treated as no history.
        String[] history = SearchHistory.getHistory(this.activityRef.get(), "LOCAL_ADD_TAG_HISTORY");
        ArrayList<PhotoTag> data = new ArrayList<>();
        if (history != null) {
            for (int i = 0; i < history.length; i++) {
                String historyTag = history[i];
                PhotoTag tag = new PhotoTag();
                tag.name = historyTag;
                data.add(tag);
            }
        }
        // The typed text is always the first candidate, even when it is empty.
        data.add(0, buildCurrentTag());
        ((AddTagAdapter) adapter).setTags(data);
    }

    private void updateHint() {
        String hint = tagViews.size() > 0 ? "" : getString(R.string.add_tag_hint);
        input.setHint(hint);
    }

    public static boolean accessOnKey(AddTagFragment fragment, View v, int keyCode, KeyEvent event) {
        return fragment.onKey(v, keyCode, event);
    }

    /**
     * Callbacks from the adapter and the TagViews; the AddTagListener assigned to listener
     * implements them.
     */
    public interface TagActionListener {

        void onTagSelected(PhotoTag tag);

        void onTagRemoved(PhotoTag tag, TagView tagView);


        void onTagDeleted(TagView tagView);
    }

}
