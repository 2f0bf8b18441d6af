/*
 * Serves files from the configured directory. A "/private/" prefix in the requested name is
 * rewritten to that directory. The canonical result must stay inside the directory before
 * DownloadUtil is given the file. The method returns null on every path.
 */
package com.sylarix.easyrecordhs.controller;

import com.sylarix.easyrecordhs.util.DownloadUtil;

import java.io.File;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class DownloadController {

    @Value("${save.configPath}")
    private String filePath;

    private static final Logger logger= LoggerFactory.getLogger(DownloadController.class);

    @ResponseBody
    @RequestMapping("/download")
    public String download(@RequestParam("fileName") String fileName){
        logger.debug("download{}",fileName);
        try {
            //将 /private/ 替换为配置的文件路径
            fileName=fileName.replaceAll("/private/", filePath);
            File file = new File(fileName);
            // Canonical paths resolve ".." and symbolic links, so a name such as
            // "/private/../etc/x" is rejected here and never reaches DownloadUtil.
            if (!isInsideBase(new File(filePath), file)) {
                logger.debug("download rejected{}",fileName);
                return null;
            }
            String name = file.getName();
            System.out.println(name);
            DownloadUtil.download( name,file);
        } catch (IOException e) {
            e.printStackTrace();
            logger.debug("download error{}",e.getMessage());
        }
        return null;
    }

    private static boolean isInsideBase(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            // The trailing separator stops a sibling such as "/data2/x" from passing as inside the
            // base "/data".
            basePath = basePath + File.separator;
        }
        return file.getCanonicalPath().startsWith(basePath);
    }
}
