/*
 * Describes one downloadable native resource package as a Serializable ORMLite row of
 * table_native_resource_list, keyed by sourceId. Only fields marked @DatabaseField are stored, so
 * packageType and typePreview come back at null and 0 after a load.
 */
package com.mivaro.mobile.vfast.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The same table name is written into the raw delete statement in NativeResourceDao.
 */
@DatabaseTable(tableName = "table_native_resource_list")
public class NativeResource implements Serializable {
  /**
   * Stored as non-null; the constructor sets it to empty so a new object meets that rule.
   */
  @DatabaseField(canBeNull = false)
  private String channelName;
  @DatabaseField
  private int version;
  /**
   * As the primary key, sourceId is what createOrUpdate uses to choose between insert and update.
   */
  @DatabaseField(id = true, unique = true)
  private int sourceId;
  private String packageType;
  private int typePreview;
  @DatabaseField
  private String urls;
  @DatabaseField
  private String downLimit;
  @DatabaseField
  private String forceFlag;
  @DatabaseField
  private String md5;

  /**
   * ORMLite builds loaded rows through this no-argument constructor; string fields start empty
   * rather than null, while version and sourceId start at 0.
   */
  public NativeResource() {
    this.channelName = "";
    this.urls = "";
    this.downLimit = "";
    this.forceFlag = "";
    this.md5 = "";
  }

  public String getChannelName() {
    return this.channelName;
  }

  public void setChannelName(String channelName) {
    this.channelName = channelName;
  }

  public String getDownLimit() {
    return this.downLimit;
  }

  public void setDownLimit(String downLimit) {
    this.downLimit = downLimit;
  }

  public String getForceFlag() {
    return this.forceFlag;
  }

  public void setForceFlag(String forceFlag) {
    this.forceFlag = forceFlag;
  }

  public String getMd5() {
    return this.md5;
  }

  public void setMd5(String md5) {
    this.md5 = md5;
  }

  public int getSourceId() {
    return this.sourceId;
  }

  public void setSourceId(int sourceId) {
    this.sourceId = sourceId;
  }

  public String getUrls() {
    return this.urls;
  }

  public void setUrls(String urls) {
    this.urls = urls;
  }

  public int getVersion() {
    return this.version;
  }

  public void setVersion(int version) {
    this.version = version;
  }

  public String getPackageType() {
    return this.packageType;
  }

  public void setPackageType(String packageType) {
    this.packageType = packageType;
  }

  public int getTypePreview() {
    return this.typePreview;
  }

  public void setTypePreview(int typePreview) {
    this.typePreview = typePreview;
  }
}
