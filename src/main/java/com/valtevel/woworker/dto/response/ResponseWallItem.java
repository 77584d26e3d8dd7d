/*
 * Holds one wall post with its comments and reactions, and turns the flat comment list from the
 * response into two display lists. buildCommentTree groups replies under their top-level comment.
 * It fills mainComments with every comment, and secondaryComments with only those that have text,
 * images or videos, plus the parents they hang from. refreshComments does the same and then
 * appends a review note when the post is reviewed. prependComments, updateComment and addReaction
 * change this state in place, and getComment and getCommentCount read either list by a main flag.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.PostError;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ResponseWallItem extends BaseDto {

	@SerializedName(value = "comments")
	private ArrayList<Comment> comments = new ArrayList<>();

	@SerializedName(value = "total_comments")
	private int totalComments = 0;

	@SerializedName(value = "liked")
	private int liked;

	@SerializedName(value = "number_likes")
	private int numberLikes;

	@SerializedName(value = "page")
	private int page = 0;

	@SerializedName(value = "per_page")
	private int per_page = 0;

	@SerializedName(value = "post")
	private Story post;

	@SerializedName(value = "post_error")
	private PostError postError;

	/**
	 * One entry per reaction image; addReaction raises its count when the same image arrives
	 * again.
	 */
	@SerializedName(value = "reactions_resume")
	private ArrayList<Reaction> reactionsResume = new ArrayList<>();

	/**
	 * Not parsed but built here: every comment in tree order, with each top-level comment followed
	 * by its replies.
	 */
	private ArrayList mainComments = new ArrayList();
	/**
	 * Only visible comments in tree order, with each reply preceded once by its parent, even when
	 * the parent itself has no content.
	 */
	private ArrayList secondaryComments = new ArrayList();


	/**
	 * A comment is visible when it has non-empty text or at least one image or video; invisible
	 * comments are dropped. For a reply, the parent is added first if secondaryComments does not
	 * hold it yet, while top-level comments take the else branch. Example: root 1 with empty text
	 * and a reply 2 saying hi give [1, 2]; a further visible reply 3 adds only itself, giving [1,
	 * 2, 3].
	 */
	private void addVisibleComment(Comment currentComment, Comment mainComment) {
		if (!TextUtils.isEmpty(currentComment.getComment()) || currentComment.getImages().size() > 0
				|| currentComment.getVideos().size() > 0) {
			if (mainComment != null && currentComment.getParentId() != 0) {
				if (!secondaryComments.contains(mainComment))
					secondaryComments.add(mainComment);
				secondaryComments.add(currentComment);
			} else secondaryComments.add(currentComment);
		}
	}

	/**
	 * Requires post to be set. Appends a separate Comment with id -1 and the review message and
	 * date to the end of both display lists, so it shows after all real comments. The note is not
	 * put into comments, so the next buildCommentTree drops it.
	 */
	private void addReviewedComment() {
		if (post.isReviewed()) {
			mainComments.add(new Comment("-1", post.getReviewedMsg(), post.getReviewedDate()));
			secondaryComments.add(new Comment("-1", post.getReviewedMsg(), post.getReviewedDate()));
		}
	}

	/**
	 * The new comments always go to the front of comments. With root true, the tree is rebuilt
	 * from comments, which clears both display lists, so a review note from refreshComments is not
	 * restored. With root false, the list is inserted unchanged at the front of both display
	 * lists, without grouping under parents and without dropping empty comments.
	 */
	public void prependComments(ArrayList commentList, boolean root) {
		comments.addAll(0, commentList);
		if (root) buildCommentTree();
		else {
			mainComments.addAll(0, commentList);
			secondaryComments.addAll(0, commentList);
		}
	}

	/**
	 * Matches by image with equals. Every entry with that image gets its count raised by one,
	 * because the loop does not stop at the first match. An unmatched reaction has its own count
	 * set to 1 and is appended itself. Example: with like at 2, adding like makes it 3; adding
	 * love then appends love at 1.
	 */
	public void addReaction(Reaction reaction) {
		boolean isNew = true;
		for (Reaction mainReaction : reactionsResume) {
			if (mainReaction.getImage().equals(reaction.getImage())) {
				mainReaction.setCount(mainReaction.getCount() + 1);
				isNew = false;
			}
		}
		if (isNew) {
			reaction.setCount(1);
			reactionsResume.add(reaction);
		}
	}

	/**
	 * Both display lists are cleared first, so the method can run again after comments change. The
	 * LinkedHashMap is keyed by the numeric comment id and keeps first-insertion order; a repeated
	 * id replaces the stored comment but keeps its place. Integer.parseInt throws
	 * NumberFormatException for a non-numeric id.
	 */
	public void buildCommentTree() {
		mainComments.clear();
		secondaryComments.clear();
		LinkedHashMap<Integer, Comment> mainFinalComments = new LinkedHashMap<>();
		for (Comment c : comments) {
			c.restartChildren();
			if (c.getParentId() == 0)
				mainFinalComments.put(Integer.parseInt(c.getCommentId()), c);
			else {
				// Only comments already in the map can be parents. A reply listed before its
				// parent, a reply to a reply, or one whose parent is absent becomes a top-level
				// entry. Example: ids 1 (root), 2 (parent 1) and 3 (parent 2) give top-level 1
				// with child 2, and 3 as its own top-level entry.
				Comment parent = mainFinalComments.get(c.getParentId());
				if (parent != null)
					parent.addChildren(c);
				else
					mainFinalComments.put(Integer.parseInt(c.getCommentId()), c);
			}
		}

		Comment current;
		// Walks a copy of the keys in insertion order and emits each top-level comment followed by
		// its children, in the order they were attached.
		for (Object objectKey : new ArrayList<>(mainFinalComments.keySet())) {
			Integer key = (Integer) objectKey;
			current = mainFinalComments.get(key);
			mainComments.add(current);
			addVisibleComment(current, null);
			if (current.getCommentsChildren().size() > 0) {
				for (Comment subComment : current.getCommentsChildren()) {
					mainComments.add(subComment);
					addVisibleComment(subComment, current);
				}
			}
		}
	}

	/**
	 * Replaces every entry with the same comment id in the chosen list and in the comments field.
	 */
	public void updateComment(Comment mainComment, boolean main) {
		// Indexes in the copy line up with the chosen field because nothing is inserted or removed
		// while looping; ids are compared as strings with equals. The display list not chosen
		// keeps the old object.
		ArrayList toUpdate = new ArrayList();
		if (main) toUpdate.addAll(mainComments);
		else toUpdate.addAll(secondaryComments);
		for (int i = 0; i < toUpdate.size(); i++) {
			Comment old = (Comment) toUpdate.get(i);
			if (old.getCommentId().equals(mainComment.getCommentId()))
				if (main) {
					mainComments.set(i, mainComment);
				} else {
					secondaryComments.set(i, mainComment);
				}
		}
		// Going through getComments turns a null comments field into an empty list instead of
		// failing.
		ArrayList all = getComments();
		for (int i = 0; i < all.size(); i++) {
			if (((Comment) all.get(i)).getCommentId().equals(mainComment.getCommentId()))
				all.set(i, mainComment);
		}
	}

	/**
	 * Reads mainComments when main is true and secondaryComments otherwise. i must be below
	 * getCommentCount for the same flag, or the list throws IndexOutOfBoundsException.
	 */
	public Comment getComment(boolean main, int i) {
		if (main) return (Comment) mainComments.get(i);
		else return (Comment) secondaryComments.get(i);
	}

	public ArrayList getComments() {
		if (comments == null) comments = new ArrayList<>();
		return comments;
	}

	public int getCommentCount(boolean main) {
		if (main) return mainComments.size();
		else return secondaryComments.size();
	}

	public Story getPost() {
		return post;
	}

	public PostError getPostError() {
		return postError;
	}

	public ArrayList getReactionsResume() {
		if (reactionsResume == null) reactionsResume = new ArrayList<>();
		return reactionsResume;
	}

	public int getTotalComments() {
		return totalComments;
	}

	/**
	 * The tree is rebuilt first because buildCommentTree clears both lists and would remove a
	 * review note appended before it.
	 */
	public void refreshComments() {
		buildCommentTree();
		addReviewedComment();
	}

	public void setComments(ArrayList comments) {
		this.comments = comments;
	}

	public void setPost(Story post) {
		this.post = post;
	}

	/**
	 * Takes only the page number and page size from a separately fetched comments page; the total
	 * is set apart with setTotalComments.
	 */
	public void setPagination(ResponseWallItemComments pagination) {
		this.page = pagination.getPage();
		this.per_page = pagination.getPerPage();
	}

	public void setTotalComments(int totalComments) {
		this.totalComments = totalComments;
	}
}
