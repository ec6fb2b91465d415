/*
 * Acts as an RxJava mapping step that turns a downloaded ResponseBody into the target File.
 */
package app.update;

import com.solravo.app.model.bean.VersionInfo;
import com.solravo.app.service.AppService;

import java.io.File;

import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

public final class UpdateDownloader implements Function {
  public final AppService    appService;
  public final File          file;
  public final VersionInfo   versionInfo;

  public UpdateDownloader(AppService appService, File file, VersionInfo versionInfo) {
    this.appService = appService;
    this.file = file;
    this.versionInfo = versionInfo;
  }

  /**
   * Writes the body through appService.downloadFile, then emits the same file object given to the
   * constructor, so the next stage receives the File rather than the body.
   */
  @Override
  public final Object apply(Object it) {
    // The input must be a ResponseBody; any other type fails here with a ClassCastException.
    appService.downloadFile(file, versionInfo, ((ResponseBody) it));
    return file;
  }
}
