package viet.dev.apps.hotgirloffline;

import java.io.Serializable;

/**
 * One picture or video of an album: a row of tblDataVideoRcm, or an ad slot in the grid. Its file
 * is at RcmUrlStore's base address number tUrl, then colS/colN.colE (the thumbnail: sT/nT.eT).
 */
public class VideoItem implements Serializable {
    public int id;
    public int idAlbum;
    public int idDb;
    public String idData;
    public int indexData;
    public int tUrl;
    public int iV;
    public String colS;
    public String colK;
    public String colN;
    public String colE;
    public String videoUrl;
    public String sT;
    public String kT;
    public String nT;
    public String eT;
    public String thumbnailUrl;
    public int colW;
    public int colH;
    public int colL;
    public int colD;
    public int colT;
    public int verData;
    public int isDLed;
    public int indexDLed;
    public int saveByPremium;
    public boolean isAdSlot;
    public int adSlot;
    public long fileSize;
    public String taskKey;
    public int position;
    public int viewType;
    public boolean playable;

    /**
     * Only sets colN; videoUrl keeps the old name until resolveVideoUrl runs again.
     */
    public void applyColN(String name) {
        colN = name;
    }

    public void resolveVideoUrl() {
        // For base X with colS a, colN b and colE mp4 this gives Xa/b.mp4, so the base must end
        // with its own separator.
        videoUrl = RcmUrlStore.getInstance().getBaseUrl(tUrl) + colS + "/" + colN + "." + colE;
    }

    /**
     * Only sets nT; thumbnailUrl keeps the old name until resolveThumbnailUrl runs again.
     */
    public void applyNT(String name) {
        nT = name;
    }

    public void resolveThumbnailUrl() {
        thumbnailUrl = RcmUrlStore.getInstance().getBaseUrl(tUrl) + sT + "/" + nT + "." + eT;
    }

    public String getFileName() {
        return colN + "." + colE;
    }

    public boolean isVideo() {
        // Only mp4 counts as video, in any letter case; a null colE gives false.
        return "mp4".equalsIgnoreCase(colE);
    }

    public boolean isDownloaded() {
        // Only 1 means downloaded; any other value counts as not downloaded.
        return isDLed == 1;
    }

    /**
     * Premium items carry a badge in the grid.
     */
    public boolean hasBadge() {
        return iV == 1;
    }
}
