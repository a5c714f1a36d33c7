/*
 * Holds a price list. Each priced item is a VipPrice that pairs yuan and dollar amounts with int
 * flags: three membership tiers, the CA card services, urgent handling, and domestic and overseas
 * delivery. Two discount rates are kept as text. The getters and setters only store and return
 * references, so a null item stays null.
 */
package com.elsanix.zhonghang.beans;

public class PriceShipBean {
    /**
     * The three tiers follow the memberLevel codes 1, 2 and 3 used by the member beans, so code
     * "2" corresponds to vipPrice2.
     */
    private VipPrice vipPrice1;//普通会员
    private VipPrice vipPrice2;//白银会员
    private VipPrice vipPrice3;//黄金会员
    /**
     * Discount rates are free text and are never applied to any VipPrice here.
     */
    private String discountRate1;//6折起, 一折起
    private String discountRate2;//6折起, 一折起
    public VipPrice getVipPrice1() {
        return vipPrice1;
    }
    public void setVipPrice1(VipPrice vipPrice1) {
        this.vipPrice1 = vipPrice1;
    }
    public VipPrice getVipPrice2() {
        return vipPrice2;
    }
    public void setVipPrice2(VipPrice vipPrice2) {
        this.vipPrice2 = vipPrice2;
    }
    public VipPrice getVipPrice3() {
        return vipPrice3;
    }
    public void setVipPrice3(VipPrice vipPrice3) {
        this.vipPrice3 = vipPrice3;
    }

    /**
     * Service prices reuse the VipPrice type, so only some of its flags are relevant to each item;
     * the rest stay at 0.
     */
    private VipPrice ca;//ca卡
    private VipPrice caUpdate;//CA更新
    private VipPrice caUnlock;//CA锁解锁
    private VipPrice urgent;//急件
    private VipPrice postIn;//国内配送
    private VipPrice postOut;//国外配送
    public VipPrice getCa() {
        return ca;
    }

    public void setCa(VipPrice ca) {
        this.ca = ca;
    }

    public VipPrice getCaUpdate() {
        return caUpdate;
    }

    public void setCaUpdate(VipPrice caUpdate) {
        this.caUpdate = caUpdate;
    }

    public VipPrice getCaUnlock() {
        return caUnlock;
    }

    public void setCaUnlock(VipPrice caUnlock) {
        this.caUnlock = caUnlock;
    }

    public VipPrice getUrgent() {
        return urgent;
    }

    public void setUrgent(VipPrice urgent) {
        this.urgent = urgent;
    }

    public VipPrice getPostIn() {
        return postIn;
    }

    public void setPostIn(VipPrice postIn) {
        this.postIn = postIn;
    }

    public VipPrice getPostOut() {
        return postOut;
    }

    public void setPostOut(VipPrice postOut) {
        this.postOut = postOut;
    }

    public String getDiscountRate1() {
        return discountRate1;
    }

    public void setDiscountRate1(String discountRate1) {
        this.discountRate1 = discountRate1;
    }

    public String getDiscountRate2() {
        return discountRate2;
    }

    public void setDiscountRate2(String discountRate2) {
        this.discountRate2 = discountRate2;
    }

    /**
     * VipPrice is a non-static inner class, so every instance is tied to an enclosing
     * PriceShipBean and Java code must create it with outer.new VipPrice().
     */
    public class VipPrice {
        /**
         * Amounts are ints, so they hold only whole numbers; an unset amount reads as 0.
         */
        private int cny;//人民币
        public int getCny() {
            return cny;
        }
        public void setCny(int cny) {
            this.cny = cny;
        }
        public int getUsd() {
            return usd;
        }
        public void setUsd(int usd) {
            this.usd = usd;
        }
        private int usd;//美元
        /**
         * Each flag is an int that defaults to 0 when never set, so 0 cannot be told apart from a
         * missing value.
         */
        private int postFlag;
        private int urgentFlag;
        private int caFlag;//新证或者换用类型
        private int updateCaFlag;//更新类型

        public int getPostFlag() {
            return postFlag;
        }
        public void setPostFlag(int postFlag) {
            this.postFlag = postFlag;
        }
        public int getUrgentFlag() {
            return urgentFlag;
        }
        public void setUrgentFlag(int urgentFlag) {
            this.urgentFlag = urgentFlag;
        }
        public int getCaFlag() {
            return caFlag;
        }
        public void setCaFlag(int caFlag) {
            this.caFlag = caFlag;
        }
        public int getUpdateCaFlag() {
            return updateCaFlag;
        }
        public void setUpdateCaFlag(int updateCaFlag) {
            this.updateCaFlag = updateCaFlag;
        }
    }
}
