/*
 * Reads every saved pattern record for one page type from disk and wraps the records in a success
 * response. As an RxJava map function, apply ignores its input and chooses the folder from the
 * pageType fixed at construction, creating the folder if it is missing. Each regular file in the
 * folder is parsed as JSON into a ProductInfo with the app's Gson. A file that fails to open or
 * parse is logged and skipped, so one bad file does not fail the whole load.
 */
package app.material.pattern;

import com.pritaria.jalnovia.app.MyApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.excel.BackupUtil;
import app.model.ApiResponse;
import app.model.ProductInfo;
import app.text.CommonUtils;


import io.reactivex.functions.Function;


public final class PatternFileLoader implements Function {
    public final int pageType;

    public PatternFileLoader(int pageType) {
        this.pageType=pageType;
    }

    @Override
    public final Object apply(Object obj) {
        File patternDir;
        ApiResponse<List<ProductInfo>> response = new ApiResponse<>();
        // Page type -3 reads the top-level pattern_record folder, and any other value reads a
        // numbered subfolder. For example, 5 reads pattern_record/5 under BackupUtil's directory.
        if (pageType == -3) {
            patternDir = new File(BackupUtil.getRandomDir(), "pattern_record");
        } else {
            patternDir = new File(BackupUtil.getRandomDir(), CommonUtils.newBuilder("pattern_record").append(File.separator).append(pageType).toString());
        }
        if (!patternDir.exists()) {
            patternDir.mkdirs();
        }

        // Subfolders are skipped by the isDirectory check below, so for -3 the numbered page
        // folders inside the root are not read.
        File[] dirFiles = patternDir.listFiles();
        ArrayList<ProductInfo> patternList = new ArrayList<>();
        for (File patternFile : dirFiles) {
            if (!patternFile.isDirectory()) {
                InputStream instream = null;
                InputStreamReader reader = null;
                try {
                    instream = new FileInputStream(patternFile);
                    reader = new InputStreamReader(instream, StandardCharsets.UTF_8);
                    patternList.add(MyApp.gson.fromJson(reader, ProductInfo.class));
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The reader and the stream are each closed in their own try, so a failure
                    // closing one still lets the other close.
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (instream != null) {
                        try {
                            instream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // Code 1 is the value PatternPresenter.handleResult treats as success. The list is empty
        // when the folder holds no readable files.
        response.code = 1;
        response.data = patternList;
        return response;
    }
}
