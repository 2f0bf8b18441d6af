/*
 * Answers whether videos are still waiting to be uploaded, for the user identified by agentCode.
 * It looks up the user, then checks two menu permissions of the user's role in a fixed order. A
 * user who may see the whole branch gets the branch total plus a per-office breakdown. A user who
 * may see only their own ID gets a personal count. Otherwise the result is a failure carrying the
 * "nothing to upload" message.
 */
package com.sylarix.easyrecordhs.controller;

import com.sylarix.almond.commons.transmit.vo.RequestResult;
import com.sylarix.easyrecordhs.dao.ContDao;
import com.sylarix.easyrecordhs.dao.RoleDao;
import com.sylarix.easyrecordhs.dao.UserDao;
import com.sylarix.easyrecordhs.entity.LSRole;
import com.sylarix.easyrecordhs.entity.LSUser;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 查询当前还有视频未成功上传的案件
 *
 */

@RestController
@RequestMapping("/count")
public class CountContController {

    @Autowired
    private UserDao userDao;

    @Autowired
    private RoleDao roleDao;

    @Autowired
    private ContDao contDao;

    @RequestMapping(value = "/getConts",method = RequestMethod.POST,consumes = "application/json")
    public RequestResult getCountCont(@RequestBody Map<String,String> map){
        //1 根据agentCode 查询 orgCode字段和 用户的角色
        String agentCode=map.get("agentCode");
        RequestResult result=new RequestResult(true);
        StringBuffer buffer=null;
        String officeCode="";
        // An unknown agentCode ends the request at once as a failure, with the same message used
        // when nothing is pending.
        LSUser user = userDao.findByAgentCode(agentCode);
        if(user==null){
            result.setSuccess(false);
            result.setMessage("无需要上传的保单");
            return result;
        }
        //2 根据用户角色查询用户权限情况
        LSRole lsRole = roleDao.findByRoleNameAndMenuName(user.getRole(), "录音录像查询（所属行记录）");

        // The branch-wide permission is checked first and returns on its own, so a role holding
        // both permissions always gets the branch view and never the personal one.
        if(lsRole!=null){
            //3 用orgCode查询未完成上传视频数
            String bankCode=user.getOrgCode();
            // The bank code is the user's orgCode, so the count covers every contract of the
            // user's branch, not just this agent's.
            Long totalCount= contDao.findByBankCode(bankCode);
            if(totalCount>0){
                buffer=new StringBuffer("你们行当前还有"+totalCount+"单视频未成功上传：");
                List<String> list=contDao.findOfficeByBankCode(bankCode);
                if(list!=null&&list.size()>0){
                    // Every office except the last is followed by a comma, and the last is
                    // appended after the loop without one. For offices [A,B,C] with counts 1,2,3,
                    // the message ends "A理财室有1单，B理财室有2单，C理财室有3单". An empty office list leaves only
                    // the total header.
                    for (int i=0;i<list.size()-1;i++){
                        officeCode=list.get(i);
                        Long count= contDao.findByOffice(officeCode);
                        buffer.append(officeCode+"理财室有" +count+"单，");
                    }
                    // 4 最后一个理财室的编号
                    officeCode=list.get(list.size()-1);
                    Long count=contDao.findByOffice(officeCode);
                    buffer.append(officeCode+"理财室有" +count+"单");
                }

            }else {
                result.setSuccess(false);
                buffer=new StringBuffer("无需要上传的保单");
            }
            result.setMessage(buffer.toString());
            return result;

        }

        // Reached only when the branch permission is absent; the own-ID permission counts only
        // contracts under this agentCode.
        lsRole = roleDao.findByRoleNameAndMenuName(user.getRole(), "录音录像查询（本人ID）");
        if(lsRole!=null){
            Long count= contDao.findByAgentCode(agentCode);
            if(count>0){
                buffer=new StringBuffer("您当前还有"+count+"单视频未成功上传");
            }else {
                result.setSuccess(false);
                buffer=new StringBuffer("无需要上传的保单");
            }
            result.setMessage(buffer.toString());
            return result;
        }

        // A role with neither permission gets the same failure message as when nothing is pending.
        buffer=new StringBuffer("无需要上传的保单");
        result.setSuccess(false);
        result.setMessage(buffer.toString());
        return result;

    }


}
