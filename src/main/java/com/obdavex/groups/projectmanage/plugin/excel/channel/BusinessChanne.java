/*
 * Runs the business stage of an import. Each configured Business names a Spring bean and a method,
 * which is found by reflection and called with the shared cell cache, plus resolved parameters
 * when a param string is given.
 */
package com.obdavex.groups.projectmanage.plugin.excel.channel;

import com.obdavex.groups.projectmanage.plugin.excel.ExcelBakData;
import com.obdavex.groups.projectmanage.plugin.excel.entity.ExcelConfig;
import com.obdavex.groups.projectmanage.plugin.excel.entity.imp.Business;
import com.obdavex.groups.projectmanage.plugin.excel.error.ErrorCell;
import com.obdavex.groups.projectmanage.plugin.excel.error.Errors;

import java.lang.reflect.Method;
import java.util.List;

import org.springframework.stereotype.Component;
import org.springframework.util.ReflectionUtils;

@Component
public class BusinessChanne extends BaseChannel {
	
	/**
	 * Runs each configured business method in list order and sums their processed counts. Returns
	 * at the first failure, holding only that failure's errors.
	 */
	public Errors flow(ExcelConfig excelConfig,ExcelBakData excelBakData) throws Exception {
		
		List<Business> list=excelConfig.getBusinessList();
		Errors errors=new Errors();
		for (int i = 0; i < list.size(); i++) {
			Business business=list.get(i);
			String bean=business.getBean();
			String methodName=business.getMethod();
			String pram=business.getParam();
			Method method;
			Object[] args;
			// With a param string, the target must take (ExcelBakData, Object[]), and its
			// comma-split items pass through getpramMap so "#key" items become config values.
			// Without one, it must take just (ExcelBakData).
			if(pram!=null){
				method = ReflectionUtils.findMethod(springContextsUtil.getBean(bean).getClass(), methodName, new Class[]{ExcelBakData.class,Object[].class});
				args = new Object[2];
				Object[] pramArray=pram.split(",");
				ErrorCell pramMapError=getpramMap(pramArray,excelConfig);
				if (pramMapError!=null) {
					errors.add(pramMapError);
					return errors;
				}
				args[1]=pramArray;
            }else {
				method = ReflectionUtils.findMethod(springContextsUtil.getBean(bean).getClass(), methodName, new Class[]{ExcelBakData.class});
				args = new Object[1];
			}
			// findMethod yields null when the bean's class has no method with this name and these
			// exact parameter types.
			if (method==null) {
				ErrorCell e=new ErrorCell();
				e.setMsg("业务处理方法调用失败");
				errors.add(e);
				return errors;
			}
			args[0]=excelBakData;
			// The result is cast to Errors, so the target method must return Errors or null.
			Errors errorB=(Errors) ReflectionUtils.invokeMethod(method, springContextsUtil.getBean(bean), args);
			// A step's count and errors are kept; a null result adds nothing, and errors stop later steps.
			if (errorB!=null) {
				errors.setProcessNum(errors.getProcessNum()+errorB.getProcessNum());
				if (errors.fusion(errorB).hasErrors()) {
					return errors;
				}
			}
		}
		return errors;
		
	}
	
}
