/*
 * Banner record with two string fields exposed only through getters; nothing here sets them.
 */
package app.model;

public final class BannerInfo {
	private String bannerImg;
	private String bannerLink;

	public String getBannerImg() {
		return bannerImg;
	}

	public String getBannerLink() {
		return bannerLink;
	}
}
