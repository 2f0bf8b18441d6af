/*
 * Accepts photos and PDF attachments for a contract and saves images sent from a page. Both
 * endpoints delegate to ImpAndFileService. uploadImg turns any failure into an LSError record of
 * type "uploadFile" and a failed result, so no exception reaches the caller from the save step.
 * uploadLocal returns only the success flag, as text.
 */
package com.sylarix.easyrecordhs.controller;

import com.sylarix.almond.commons.transmit.vo.RequestResult;
import com.sylarix.easyrecordhs.dao.ErrorDao;
import com.sylarix.easyrecordhs.entity.LSError;
import com.sylarix.easyrecordhs.services.ImpAndFileService;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**接收图片和PDF文件
 * *
 */
@RestController
@RequestMapping("/img")
public class ImgAndFileController {
    private static final Logger logger= LoggerFactory.getLogger(ImgAndFileController.class);

    @Autowired
    private ImpAndFileService impAndFileService;

    @Autowired
    private ErrorDao errorDao;

    private final SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * 接收前端发送的照片和PDF，失败时记录异常信息
     */
    @RequestMapping("/uploadImg")
    public RequestResult uploadImg(@RequestParam("contNo") String contNo,
                                   @RequestParam("content") String content,
                                   @RequestParam(value = "imgsPath",required = false) String imgsPath,
                                   @RequestParam(value = "file",required = false) MultipartFile[] attach,
                                   @RequestParam("type") String type,
                                   HttpSession session) {
        // imgsPath and file are optional and may arrive as null; the service receives them
        // unchanged, together with the session.
        logger.info("uploadImg contNo={},imgspath={}", contNo, imgsPath);

        RequestResult requestResult =null;
        try {
            requestResult = impAndFileService.saveImgAndFile(contNo, content,imgsPath, attach, type,session);
        } catch (Throwable e) {
            e.printStackTrace();
            logger.error("upload imgOrFile  error Message={}",e);
            // An error record already stored for this contract is reused and overwritten, so the
            // contract keeps its latest upload failure rather than one row per attempt.
            LSError lsError = errorDao.findByContNo(contNo);
            if(lsError==null){
                lsError=new LSError();
            }
            lsError.setContNo(contNo);
            lsError.setMakeDatetime(new Date());
            lsError.setErrorMessage(e.getMessage());
            lsError.setERRORTYPE("uploadFile");
            errorDao.saveError(lsError);


            // The stored record keeps the real exception message, while the caller sees only this
            // fixed text.
            requestResult=new RequestResult(false,"补充文件信息失败!");
        }

        logger.info("upload imgOrFile  res={}",requestResult);

        return requestResult;
    }

    /** 页面上传图片，返回是否成功
     * */
    @RequestMapping("/uploadLocal")
    public String uploadLocal(HttpServletRequest request){
        RequestResult requestResult = impAndFileService.saveImg(request);
        // The response body is the literal "true" or "false"; the result's message and data are
        // dropped.
        return requestResult.isSuccess()+"";
    }
}
