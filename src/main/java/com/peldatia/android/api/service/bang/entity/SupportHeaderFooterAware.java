package com.peldatia.android.api.service.bang.entity;

/**
 * Instance는 Header/Footer의 identity를 나타낸다.
 * Instance Id(ex, Post. no)의 같고 다름이 해당 instance가 header/footer용으로 할당되어 있는지 아닌지를 나타낸다. 
 *
 */
public interface SupportHeaderFooterAware {
	/**
	 * Two instances stand for the same header/footer slot exactly when their ids are equal.
	 */
	long getModelId();
}
