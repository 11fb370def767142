/*
 * Wraps a list of posts; the list is null until set.
 */
package com.peldatia.android.api.entity.board.legacy;

import java.util.List;

public class Posts {
	List<Post> posts;

	public List<Post> getPosts() {
		return posts;
	}
}
