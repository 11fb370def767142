/*
 * Exposes a post's numbers, body, time, author, snippet, photos and comments through getters only;
 * no code here assigns the fields, so they keep Java defaults unless filled from outside.
 */
package com.peldatia.android.api.entity.board.legacy;

import com.peldatia.android.api.entity.account.Author;
import com.peldatia.android.api.entity.board.Snippet;

import java.util.ArrayList;

public class Post {
	private long bandNo;
	private long postNo;
	private String body;
	private long createdAt;
	private Author author;
	private Snippet snippet;
	private ArrayList<PostPhoto> photos;
	private ArrayList<LatestComment> latestComments;

	public long getPostNo() {
		return postNo;
	}

	public long getBandNo() {
		return bandNo;
	}

	public long getCreatedAt() {
		return createdAt;
	}

	public String getBody() {
		return body;
	}

	public ArrayList<PostPhoto> getPhotos() {
		return photos;
	}

	public Snippet getSnippet() {
		return snippet;
	}

	public Author getAuthor() {
		return author;
	}

	@SuppressWarnings("unused")
	public String getGroupId() {
		// Joins band and post numbers with a hyphen, e.g. bandNo 12 and postNo 345 give "12-345".
		return String.format("%s-%s", getBandNo(), getPostNo());
	}

	public LatestComment getLatestComment() {
		// Returns only the first entry, or null when the list is absent or empty.
		if (latestComments == null || latestComments.isEmpty()) {
			return null;
		}

		return latestComments.get(0);
	}

	public class LatestComment {
		Author author;
		String body;
		long createAt;

		public Author getAuthor() {
			return author;
		}

		public String getBody() {
			return body;
		}

		public long getCreateAt() {
			return createAt;
		}
	}
}
